/*
 * Casts one local image, video or audio file to a remote screen and shows a local preview of it.
 * init reads the "TYPE" extra (1 image, 2 video, 3 audio) and the "MODEL" file item, sets the
 * title and a loading message, then calls the matching cast method. Each cast method fills a
 * MediaInfo with the path, its Base64 form, the name and mediaType and passes it to the app's
 * screening object. A cast method sets showExitConfirm only when startCast returns without
 * throwing; onExitRequested reads that flag to choose between the confirmation dialog and the base
 * exit.
 */
package com.elnodor.image.nten.activity

import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.elnodor.image.nten.App
import com.elnodor.image.nten.ad.BaseActivity
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.toupin.lib.screening.bean.MediaInfo
import com.toupin.lib.screening.listener.CastListener
import com.wdgcer.nvbx.sewrgx.R

import lib.app.utils.model.FileItem

class TPActivity : BaseActivity() {

    /**
     * Holds the "TYPE" extra and is also sent as the MediaInfo type; the default 0 matches no
     * branch in init, so nothing is cast or loaded.
     */
    private var mediaType = 0

    override fun getLayoutId() = R.layout.activity_tp

    /**
     * When showExitConfirm is true, a confirmation dialog appears first. Confirming only stops the
     * cast and clears the flag; it does not call super.onExitRequested(). When it is false, the
     * base exit runs directly.
     */
    override fun onExitRequested() {
        // True only after a cast method has reached startCast without an exception, so the dialog
        // never appears if casting failed or never started.
        if (showExitConfirm){
            QMUIDialog.MessageDialogBuilder(this)
                .setMessage("是否退出投屏？")
                .addAction("取消") { dialog, _ -> dialog.dismiss() }
                .addAction("确定") { dialog, _ ->
                    dialog.dismiss()
                    // The anonymous listener overrides nothing, so it relies on whatever defaults
                    // CastListener declares.
                    App.getInstance().screening.stopCast(object : CastListener {})
                    // With the flag cleared, the next exit request goes straight to the base exit.
                    showExitConfirm = false

                }
                .show()
        }else{
            super.onExitRequested()
        }

    }

    private var showExitConfirm = false

    override fun init() {
        // Keeps the display awake for as long as this activity's window is shown during the cast.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val topBar = findViewById<QMUITopBarLayout>(R.id.lt_top_bar)
        topBar.addLeftBackImageButton().run {
            setOnClickListener { onBackPressed() }
        }

        showBanner(findViewById<FrameLayout>(R.id.adViewHeader),
            findViewById<FrameLayout>(R.id.adViewFooter))

        // Types other than 1, 2 and 3 leave only the top bar, back button and banners set up.
        mediaType = intent.getIntExtra("TYPE", 0)
        when (mediaType) {
            1 -> {
                topBar.setTitle("投图片")
                // Unlike the video and audio branches, a null model does not stop here; castImage
                // reads it through safe calls and still sends a MediaInfo.
                model = intent.getParcelableExtra("MODEL")

                showLoading("正在准备投屏")
                castImage()
            }

            2 -> {
                topBar.setTitle("投视频")
                model = intent.getParcelableExtra("MODEL")
                // Returning here leaves the title set but shows no loading message and starts no
                // cast.
                model ?: return
                muted = intent.getBooleanExtra("IS_MUTE", false)

                showLoading("正在准备投屏")
                castVideo()
            }

            3 -> {
                topBar.setTitle("投音频")
                model = intent.getParcelableExtra("MODEL")
                model ?: return

                showLoading("正在准备投屏")
                castAudio()
            }
        }
    }

    /**
     * Parcelable file item from the "MODEL" extra; the video and audio cast methods dereference it
     * with !!, which only the null returns in init make safe.
     */
    private var model: FileItem? = null
    private var muted = false

    private fun castImage() {
        // Any exception, including one from startCast, is swallowed, so showExitConfirm stays
        // false and exit skips the dialog.
        try {
            val path: String? = model?.path

            Glide.with(mActivity)
                    .load(path)
                    .into(findViewById<ImageView>(R.id.cast_im))

            val entity = MediaInfo()
            // With a null or empty path, the MediaInfo is still sent but carries only the name and
            // type.
            if (!TextUtils.isEmpty(path)) {
                // NO_WRAP keeps the encoded path on one line, without the line breaks
                // Base64.DEFAULT inserts; the bytes come from Kotlin's default UTF-8 toByteArray.
                entity.setEncodedPath(Base64.encodeToString(path?.toByteArray(), Base64.NO_WRAP))
                entity.setPath(path)
            }
            entity.setName(model?.name)
            entity.setType(mediaType)
            App.getInstance().screening
                    .startCast(entity)
            showExitConfirm = true

        } catch (ignored: Exception) {
        }
    }

    private fun castAudio() {
        try {
            // Audio shows the controller and a fixed icon instead of loading a preview through
            // Glide.
            findViewById<ConstraintLayout>(R.id.cl_video_controller).apply {
                visibility = View.VISIBLE
            }
            val path = model!!.path

            findViewById<ImageView>(R.id.cast_im)
                .apply {
                    setImageResource(R.mipmap.ic_audio_icon_5)
                }

            val entity = MediaInfo()
            if (!TextUtils.isEmpty(path)) {
                entity.setEncodedPath(Base64.encodeToString(path.toByteArray(), Base64.NO_WRAP))
                entity.setPath(path)
            }
            entity.setName(model!!.name)
            entity.setType(mediaType)
            App.getInstance().screening
                    .startCast(entity)
            showExitConfirm = true

        } catch (ignored: Exception) {
        }
    }

    private fun castVideo() {
        try {
            findViewById<ConstraintLayout>(R.id.cl_video_controller).apply {
                visibility = View.VISIBLE
            }
            val path = model!!.path

            // Glide decodes a frame from the local video file to use as the preview image.
            Glide.with(mActivity)
                    .load(path)
                    .into(findViewById<ImageView>(R.id.cast_im))

            val entity = MediaInfo()
            if (!TextUtils.isEmpty(path)) {
                entity.setEncodedPath(Base64.encodeToString(path.toByteArray(), Base64.NO_WRAP))
                entity.setPath(path)
            }
            entity.setName(model!!.name)
            entity.setType(mediaType)
            App.getInstance().screening
                    .startCast(entity)
            showExitConfirm = true

        } catch (ignored: Exception) {
        }
    }

}
