/*
 * Plays the chosen video and, on 保存, runs one FFmpeg command that mirrors it into a new file in
 * the app's movies directory. BaseFunActivity reads the path extra that launch sets, builds the
 * top bar and supplies the listener that ends the run.
 */
package com.elnodor.image.nten.activity.function

import Jni.VideoUtils

import android.content.Context

import com.elnodor.image.nten.App
import com.elnodor.image.nten.util.FileUtil
import com.wdgcer.nvbx.sewrgx.R

import kotlinx.android.synthetic.main.activity_fun_mirror.*

import editor.VideoEditor

import org.jetbrains.anko.startActivity

/**
 * Writes the video flipped left to right (audio copied) under moviesDir.
 */
class MirrorActivity : BaseFunActivity() {
    /**
     * Playback position in ms, recorded only when the screen pauses during playback.
     */
    private var savedPosition = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_fun_mirror
    }

    override fun init() {
        setupTopBar(topbar, "视频镜像")

        if (checkVideoPath()) {
            initVideoView(video_view, videoPath)
        }
        // showBanner hides every container it gets and loads into the first one only, so
        // bannerport stays hidden.
        showBanner(fl_ad_container, bannerport)
    }

    override fun saveVideo() {
        if (video_view.isPlaying) {
            video_view.pause()
        }
        showLoading(null)
        // The new name keeps the source's extension from its last dot, e.g. /sdcard/a.mp4 gives
        // video_<timestamp>.mp4.
        val outputPath = App.getInstance().getMoviesDir() + "/video_" + FileUtil.generateTimestampName() +
                videoPath.substring(videoPath.lastIndexOf("."))
        // The source duration goes to the editor together with the listener that scans or deletes
        // outputPath.
        VideoEditor.execCmd("-i $videoPath -vf hflip -c:a copy $outputPath", VideoUtils.getDuration(videoPath), createCmdListener(outputPath))
    }

    override fun onPause() {
        if (video_view.isPlaying) {
            savedPosition = video_view.currentPosition
            video_view.pause()
        }
        super.onPause()
    }

    /**
     * Restarts from savedPosition whenever the video is not already playing; that position is 0
     * before any pause.
     */
    override fun onResume() {
        super.onResume()
        if (!video_view.isPlaying) {
            video_view.seekTo(savedPosition)
            video_view.start()
        }
    }

    companion object {
        @JvmStatic
        fun launch(context: Context, path: String) {
            // @JvmStatic lets Java call MirrorActivity.launch directly; the "videoPath" extra is
            // what BaseFunActivity reads.
            context.startActivity<MirrorActivity>("videoPath" to path)
        }
    }
}
