/*
 * Reverses the selected video's picture, its audio, or both, by running an ffmpeg-style command
 * through VideoEditor. init plays the source in the preview. saveVideo builds one of three
 * commands from the two checkboxes, writes to a timestamped file that keeps the source's
 * extension, and passes the clip's duration and a listener from createCmdListener along with the
 * command. Pause and resume keep the playback position.
 */
package com.elnodor.image.nten.activity.function

import Jni.VideoUtils

import android.content.Context
import android.widget.Toast

import com.elnodor.image.nten.App
import com.wdgcer.nvbx.sewrgx.R

import kotlinx.android.synthetic.main.activity_fun_inverted.*

import com.elnodor.image.nten.util.FileUtil

import editor.VideoEditor

import org.jetbrains.anko.startActivity

class InvertedActivity : BaseFunActivity() {
    private var savedPosition = 0

    override fun init() {
        setupTopBar(topbar, "视频倒放")

        if (checkVideoPath()) {
            initVideoView(video_view, videoPath)
        }
        showBanner(fl_ad_container, bannerport)
    }

    override fun saveVideo() {
        // At least one box must be ticked; with neither, nothing is run.
        if (!cb_inverted_audio.isChecked && !cb_inverted_video.isChecked) {
            Toast.makeText(this, "至少有一个视频或音频倒放！", Toast.LENGTH_SHORT).show()
            return
        }
        if (video_view.isPlaying()) {
            video_view.pause()
        }
        showLoading(null)
        // The extension is taken from the last dot, so "clip.mov" yields ".mov".
        val outputPath = App.getInstance()
                .getMoviesDir() + "/video_" + FileUtil.generateTimestampName() + videoPath.substring(videoPath.lastIndexOf("."))
        // Default for both boxes ticked: reverse both video and audio streams.
        var cmd =
                "-i $videoPath -vf reverse -af areverse -preset superfast $outputPath"
        if (cb_inverted_video.isChecked && !cb_inverted_audio.isChecked) {
            // Video only: the audio is not reversed.
            cmd = "-i $videoPath -vf reverse $outputPath"
        }
        if (!cb_inverted_video.isChecked && cb_inverted_audio.isChecked) {
            // -c:v copy only remuxes the video stream instead of re-encoding it
            cmd = "-i $videoPath -map 0 -c:v copy -af areverse $outputPath"
        }
        VideoEditor.execCmd(cmd, VideoUtils.getDuration(videoPath), createCmdListener(outputPath))
    }

    override fun onPause() {
        if (video_view.isPlaying()) {
            savedPosition = video_view.getCurrentPosition()
            video_view.pause()
        }
        super.onPause()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_fun_inverted
    }

    override fun onResume() {
        super.onResume()
        if (!video_view.isPlaying()) {
            video_view.seekTo(savedPosition)
            video_view.start()
        }
    }

    companion object {
        @JvmStatic
        fun launch(context: Context, path: String) {
            context.startActivity<InvertedActivity>("videoPath" to path)
        }
    }
}
