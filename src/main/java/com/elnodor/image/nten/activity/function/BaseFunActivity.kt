package com.elnodor.image.nten.activity.function

import android.widget.Toast
import android.widget.VideoView

import com.elnodor.image.nten.ad.BaseActivity
import com.elnodor.image.nten.util.FileUtil
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.wdgcer.nvbx.sewrgx.R

import editor.OnEditorListener

import media.tools.util.gallery.GalleryUtils

import java.io.File

/**
 * Base of the one-video editors (crop, filter, mirror, reverse): reads the "videoPath" extra,
 * sets up the top bar (back and 保存) and reports the end of an FFmpeg run.
 */
abstract class BaseFunActivity : BaseActivity() {
    var videoPath = ""
    private lateinit var topBar: QMUITopBarLayout

    override fun onPrepareViews() {
        super.onPrepareViews()
        videoPath = intent.getStringExtra("videoPath") ?: ""
    }

    /**
     * False, with a toast, when the video file does not exist.
     */
    fun checkVideoPath(): Boolean {
        if (File(videoPath).exists()) return true
        Toast.makeText(this, "视频不存在", Toast.LENGTH_SHORT).show()
        return false
    }

    /**
     * Title, a back button that closes the screen and a 保存 button that runs saveVideo.
     */
    fun setupTopBar(bar: QMUITopBarLayout, title: String) {
        topBar = bar
        bar.setTitle(title)
        bar.addLeftImageButton(R.mipmap.back_white_icon, R.id.qmui_topbar_item_left_back).setOnClickListener { finish() }
        bar.addRightTextButton("保存", R.id.top_bar_right_image).setOnClickListener { saveVideo() }
    }

    fun initVideoView(view: VideoView, path: String) {
        view.setVideoPath(path)
        view.start()
    }

    /**
     * Runs the screen's export; called by the 保存 button.
     */
    open fun saveVideo() {
    }

    /**
     * Ends an FFmpeg run that writes outputPath: on success the file is scanned into the gallery
     * and the screen closes; on failure the partial file is deleted.
     */
    fun createCmdListener(outputPath: String): OnEditorListener = object : OnEditorListener {
        override fun onSuccess() {
            hideLoading()
            GalleryUtils.scanFile(mActivity, outputPath)
            Toast.makeText(mActivity, "保存成功！可在系统相册查看~", Toast.LENGTH_SHORT).show()
            finish()
        }

        override fun onFailure() {
            hideLoading()
            FileUtil.deleteFile(outputPath)
            showTip(topBar, "保存失败！视频可能被处理过")
        }

        override fun onProgress(progress: Float) {
        }
    }
}
