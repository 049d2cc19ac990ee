/*
 * Compresses the videos passed in the intent one at a time with FFmpeg, and lets the user preview
 * any of them in a VideoView. init reads the list and builds a horizontal list whose item clicks
 * switch the preview. The save button, once storage permission is granted, locks the sliders and
 * compresses the video at currentIndex. The ProgressSubscriber callbacks (onProgress2, onSuccess,
 * onFailure) update that item and start the next video, or show the finish dialog once the success
 * and failure counts add up to the list size. While the preview plays, progressHandler copies the
 * playback position into the seek bar, which onPause and onResume also use to keep the position.
 */
package com.elnodor.image.nten.activity.function

import android.Manifest
import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import android.widget.VideoView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.elnodor.image.nten.App
import com.elnodor.image.nten.ViewIds
import com.elnodor.image.nten.adapter.CompressAdapter
import com.elnodor.image.nten.ad.BaseActivity
import com.elnodor.image.nten.entity.event.RxFFmpegMediaInfo
import com.elnodor.image.nten.util.ProgressSubscriber
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.wdgcer.nvbx.sewrgx.R

import com.elnodor.image.nten.util.DurationFormatter
import com.elnodor.image.nten.util.FileUtil
import lib.app.utils.model.FileItem
import lib.app.utils.media.permission.PermissionUtil
import media.tools.util.gallery.GalleryUtils

import io.microshow.rxffmpeg.RxFFmpegCommandList
import io.microshow.rxffmpeg.RxFFmpegInvoke

import java.util.ArrayList

class CompressVidActivity : BaseActivity(), ProgressSubscriber.Callback {

    private lateinit var adapter: CompressAdapter
    private lateinit var videos: ArrayList<FileItem>
    /**
     * True from the moment compression starts until showFinishDialog runs; onExitRequested uses it
     * to ask for confirmation before leaving.
     */
    private var compressing: Boolean = false
    /**
     * Factor applied to both frame dimensions in the FFmpeg scale filter; the sb_pixel listener
     * sets it to (progress + 10) / 100, and until that slider moves the default 0.5 applies.
     */
    private var pixelScale = 0.5f
    /**
     * Factor applied to the source bit rate for the -b:v option, set by sb_quality the same way
     * pixelScale is set.
     */
    private var qualityScale = 0.5f
    /**
     * Together with failCount this counts finished videos; the batch ends when their sum equals
     * videos.size.
     */
    private var successCount: Int = 0
    private var failCount: Int = 0
    /**
     * Index of the video being compressed, and also the list position that the progress callbacks
     * update; it advances only after a success or a failure.
     */
    private var currentIndex = 0
    /**
     * Set while the user drags sb_video, so the progress handler does not move the thumb under the
     * user's finger.
     */
    private var seeking: Boolean = false
    private var compressTask: ProgressSubscriber? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_compress_vid
    }

    override fun init() {
        findViewById<QMUITopBarLayout>(ViewIds.topbar).apply {
            setTitle("视频压缩")
            addLeftImageButton(R.mipmap.back_white_icon, R.id.qmui_topbar_item_left_back).setOnClickListener {
                onExitRequested()
            }
        }

        val vids = intent.getParcelableArrayListExtra<FileItem>("VIDS")
        // A missing or empty extra ends the activity before videos and adapter are assigned, and
        // the return keeps the rest of init from touching them.
        if (vids.isNullOrEmpty()) {
            Toast.makeText(this,"视频错误！", Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        videos = vids

        adapter = CompressAdapter(videos).apply {
            setOnItemClickListener { _, _, position ->
                showVideo(position)
            }
        }

        // Items scroll horizontally, and change animations are turned off for this list, so
        // per-item progress updates are drawn without a change animation.
        findViewById<RecyclerView>(ViewIds.recycler_compress_vid).apply {
            layoutManager = LinearLayoutManager(this@CompressVidActivity, RecyclerView.HORIZONTAL,false)
            adapter = this@CompressVidActivity.adapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        bindListeners()

        // The preview starts with the first video; the list is known to be non-empty at this
        // point.
        showVideo(0)

        showBanner(findViewById(ViewIds.ad_container), findViewById(ViewIds.ad_container_bottom))
    }

    @SuppressLint("SetTextI18n")
    private fun showVideo(position: Int) {
        val vid = videos[position]
        findViewById<VideoView>(ViewIds.video_view).apply {
            if (isPlaying) {
                pause()
            }

            setVideoPath(vid.path)
            // Positions playback at 100 ms, the same offset used after completion and in onResume
            // when no position is saved.
            seekTo(100)
            this@CompressVidActivity.findViewById<SeekBar>(ViewIds.sb_video).apply {
                progress = 0
                // Seek bar progress is kept in the same units as VideoView.currentPosition, which
                // the handler and onPause write into it, so its max is the video duration.
                max = vid.duration.toInt()
            }
            this@CompressVidActivity.findViewById<TextView>(ViewIds.tv_video_time_end).text = vid.durationText
            this@CompressVidActivity.findViewById<TextView>(ViewIds.tv_compress_vid_info).text =
                "${vid.width}x${vid.height}  ${vid.sizeText}"
        }
    }

    override fun onPause() {
        findViewById<VideoView>(ViewIds.video_view).apply {
            if (isPlaying) {
                // The position is stored in the seek bar so that onResume can seek back to it.
                this@CompressVidActivity.findViewById<SeekBar>(ViewIds.sb_video).progress = currentPosition
                pause()
                this@CompressVidActivity.findViewById<QMUIAlphaImageButton>(ViewIds.qib_play)
                    .setImageResource(R.mipmap.ic_video_play)
            }
        }
        super.onPause()
    }


    override fun onResume() {
        findViewById<SeekBar>(ViewIds.sb_video).apply {
            // A progress of 0 means nothing was played or playback completed, so the fixed 100 ms
            // offset is used instead.
            if (progress == 0) {
                this@CompressVidActivity.findViewById<VideoView>(ViewIds.video_view).apply {
                    seekTo(100)
                }
            } else {
                this@CompressVidActivity.findViewById<VideoView>(ViewIds.video_view).apply {
                    seekTo(progress)
                }
            }
        }
        super.onResume()
    }

    @SuppressLint("SetTextI18n")
    private fun bindListeners() {

        findViewById<VideoView>(ViewIds.video_view).apply {
            // On completion the play icon, the video position and the seek bar are all reset, so
            // the next press starts again from the beginning.
            setOnCompletionListener {
                this@CompressVidActivity.findViewById<QMUIAlphaImageButton>(ViewIds.qib_play)
                    .setImageResource(R.mipmap.ic_video_play)
                seekTo(100)
                this@CompressVidActivity.findViewById<SeekBar>(ViewIds.sb_video).progress = 0
            }
        }

        findViewById<QMUIAlphaImageButton>(ViewIds.qib_play).setOnClickListener {
            findViewById<VideoView>(ViewIds.video_view).apply {
                if (isPlaying) {
                    pause()
                    this@CompressVidActivity.findViewById<QMUIAlphaImageButton>(ViewIds.qib_play)
                        .setImageResource(R.mipmap.ic_video_play)
                } else {
                    start()
                    this@CompressVidActivity.findViewById<QMUIAlphaImageButton>(ViewIds.qib_play)
                        .setImageResource(R.mipmap.ic_video_pause)
                    // Starts the polling loop in progressHandler, which keeps rescheduling itself
                    // while the video plays.
                    progressHandler.requestTick()
                }
            }
        }

        findViewById<SeekBar>(ViewIds.sb_video).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                findViewById<TextView>(ViewIds.tv_video_time_start).text = DurationFormatter.format(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                seeking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seeking = false
                // The video seeks only when the drag ends; during the drag, onProgressChanged
                // updates the time label alone.
                findViewById<VideoView>(ViewIds.video_view).seekTo(findViewById<SeekBar>(ViewIds.sb_video).progress)
            }
        })

        findViewById<SeekBar>(ViewIds.sb_pixel).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Slider progress is offset by 10 so the lowest setting is 10%; for example,
                // progress 40 gives 50% and a pixelScale of 0.5.
                val percent = progress + 10
                pixelScale = percent / 100f
                findViewById<TextView>(ViewIds.tv_pixel).text = "$percent%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })

        findViewById<SeekBar>(ViewIds.sb_quality).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                val percent = progress + 10
                qualityScale = percent / 100f
                findViewById<TextView>(ViewIds.tv_quality).text = "$percent%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })

        findViewById<TextView>(ViewIds.qib_save).setOnClickListener {
            PermissionUtil.request(this,"视频压缩", object: PermissionUtil.PermissionCallback {
                override fun onGranted() {
                    // The sliders and the save button are disabled, so both scales stay fixed for
                    // every video in the batch.
                    findViewById<SeekBar>(ViewIds.sb_pixel).apply {
                        isEnabled = false
                        alpha = .5f
                    }
                    findViewById<SeekBar>(ViewIds.sb_quality).apply {
                        isEnabled = false
                        alpha = .5f
                    }
                    findViewById<TextView>(ViewIds.qib_save).apply {
                        isEnabled = false
                    }
                    Toast.makeText(mActivity, "开始压缩", Toast.LENGTH_SHORT).show()
                    compressing = true
                    // Starts the chain at currentIndex; each later video is started from onSuccess
                    // or onFailure.
                    compressVideo(videos[currentIndex].path)
                }

            }, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }

    private fun compressVideo(path: String) {
        val mediaInfo = RxFFmpegMediaInfo(path)
        mediaInfo.print()
        // Output goes to the app's movies directory under a timestamp-based name, one new file per
        // video.
        val saveFullPath = App.getInstance().moviesDir + "/${FileUtil.generateTimestampName()}.mp4"
        RxFFmpegCommandList().apply {
            append("-i")
            append(path)
            append("-vf")
            // scale both sides by pixelScale, rounded down to an even size
            append("scale=trunc(iw*$pixelScale/2)*2:trunc(ih*$pixelScale/2)*2")
            // Example: a bitRate of 2000 kbit/s at qualityScale 0.5 gives "1000k"; the product is
            // truncated to whole kbit/s.
            append("-b:v")
            append("${(mediaInfo.bitRate * qualityScale).toInt()}k")
            append(saveFullPath)
        }.build().apply {
            try {
                // The subscriber is kept in compressTask so onDestroy can dispose it; this
                // activity receives its callbacks.
                compressTask = ProgressSubscriber(this@CompressVidActivity).apply {
                    setCallback(this@CompressVidActivity)
                    setOutputPath(saveFullPath)
                }
                RxFFmpegInvoke.getInstance()
                    .runCommandRxJava(this)
                    .subscribe(compressTask!!)
            } catch (e: Exception) {
                // An exception while starting the command goes through onFailure, which deletes
                // the output path and moves on to the next video.
                e.printStackTrace()
                onFailure(e.message, saveFullPath)
            }
        }
    }

    /**
     * Runs on the main looper so it can update views. Each message copies the playback position
     * into sb_video and reposts itself after 50 ms. The loop ends on the first tick that finds the
     * video stopped, which also resets the play icon.
     */
    private val progressHandler = object : Handler(Looper.getMainLooper()) {

        private val progressRunnable = Runnable {
            requestTick()
        }

        fun requestTick() {
            // handleMessage ignores the message code, so any message sent here triggers one tick.
            sendEmptyMessage(0)
        }

        override fun handleMessage(msg: Message) {
            val videoView = findViewById<VideoView>(ViewIds.video_view)
            if (videoView.isPlaying) {
                if (!seeking) {
                    findViewById<SeekBar>(ViewIds.sb_video).progress = videoView.currentPosition
                }
                // keep polling the playback position while the video plays
                postDelayed(progressRunnable, 50)
            } else {
                findViewById<QMUIAlphaImageButton>(ViewIds.qib_play)
                    .setImageResource(R.mipmap.ic_video_play)
            }
        }
    }

    override fun onSuccess(subscribe: String?) {
        GalleryUtils.scanFile(this, subscribe)
        // 100 marks the item as complete; onFailure uses -100 for a failed item.
        adapter.updateProgress(currentIndex, 100)
        successCount++

        if (successCount + failCount == videos.size) {
            // Example: with 3 videos, after 2 successes and 1 failure the sum is 3, and the dialog
            // appears instead of another compression.
            showFinishDialog()
        } else {
            // Otherwise the next video is compressed with the same locked scales, and the bounds
            // check guards the index.
            currentIndex++
            if (currentIndex < videos.size) {
                compressVideo(videos[currentIndex].path)
            }
        }
    }

    override fun onProgress2(progress: Int) {
        super.onProgress2(progress)
        // A progress of 0 or less is not forwarded, so the item keeps the last value it showed.
        if (progress > 0) {
            adapter.updateProgress(currentIndex, progress)
        }
    }

    override fun onFailure(subscribe: String?, path: String) {
        // The output file of the failed video is deleted and the item is marked -100; the batch
        // then continues exactly as in onSuccess.
        FileUtil.deleteFile(path)
        adapter.updateProgress(currentIndex, -100)
        failCount++

        if (successCount + failCount == videos.size) {
            showFinishDialog()
        } else {
            currentIndex++
            if (currentIndex < videos.size) {
                compressVideo(videos[currentIndex].path)
            }
        }
    }

    private fun showFinishDialog() {
        // Clearing compressing lets onExitRequested leave without confirmation; the dialog can
        // only be closed with its button.
        compressing = false
        QMUIDialog.MessageDialogBuilder(this).apply {
            setMessage("压缩结束")
            addAction("确定", DismissListener)
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }.show()
    }

    /**
     * Both listeners only dismiss, so a single stateless object serves every dialog that uses it.
     */
    private object DismissListener : QMUIDialogAction.ActionListener {
        override fun onClick(dialog: QMUIDialog, index: Int) {
            dialog.dismiss()
        }
    }

    private object CancelListener : QMUIDialogAction.ActionListener {
        override fun onClick(dialog: QMUIDialog, index: Int) {
            dialog.dismiss()
        }
    }

    override fun onExitRequested() {
        // While compressing, leaving needs confirmation; confirming calls finish directly, and
        // onDestroy then disposes the running task.
        if (compressing) {
            QMUIDialog.MessageDialogBuilder(this).apply {
                setMessage("正在压缩视频，确定要退出吗？")
                addAction("取消", CancelListener)
                addAction("确定",object : QMUIDialogAction.ActionListener {
                    override fun onClick(dialog: QMUIDialog, index: Int) {
                        dialog.dismiss()
                        finish()
                    }
                })
            }.show()
        } else {
            super.onExitRequested()
        }
    }

    override fun onDestroy() {
        // Disposing stops the subscriber from receiving further callbacks once the activity is
        // gone; compressTask is still null if no compression was started.
        compressTask?.dispose()
        super.onDestroy()
    }
}
