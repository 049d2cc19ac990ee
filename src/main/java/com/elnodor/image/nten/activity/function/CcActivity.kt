/*
 * Lets the user choose a time range and a rectangular region of a video and exports a trimmed,
 * cropped copy. init checks the path and, if it is valid, sets up the VideoView and the crop
 * overlay. On the first prepare, the slice seek bar is wired so that its thumbs update clipStart
 * and clipEnd in seconds. setupCropView sizes a square container to the screen width minus 20dp,
 * reads the video size and rotation, and fits the CropImageView to the displayed aspect ratio.
 * saveVideo converts the crop window to video pixels through updateCropRect, then runs VideoEditor
 * with the clip range and the crop rectangle, writing into the app's movies directory.
 */
package com.elnodor.image.nten.activity.function

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.VideoView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.edmodo.cropper.CropImageView
import com.edmodo.cropper.cropwindow.edge.Edge
import com.edmodo.cropper.adapter.AspectRatioAdapter
import com.edmodo.cropper.model.AspectRatio
import com.elnodor.image.nten.App
import com.elnodor.image.nten.view.VideoSliceSeekBar
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.wdgcer.nvbx.sewrgx.R

import editor.VideoClip
import editor.VideoEditor
import com.elnodor.image.nten.util.FileUtil
import com.elnodor.image.nten.util.DurationFormatter
import com.qmuiteam.qmui.util.QMUIDisplayHelper

import org.jetbrains.anko.startActivity

class CcActivity : BaseFunActivity() {
    override fun getLayoutId() = R.layout.activity_fun_cc

    companion object {
        /**
         * Puts the path under the "videoPath" extra when starting this activity.
         */
        @JvmStatic
        fun startEditor(context: Context, path: String) = context.startActivity<CcActivity>(
                "videoPath" to path
        )
    }

    override fun onPrepareViews() {
        super.onPrepareViews()
    }

    override fun init() {
        setupTopBar(findViewById<QMUITopBarLayout>(R.id.lt_top_bar), "影视裁剪")
        // Both the player and the crop overlay are set up only when the path check passes;
        // otherwise only the top bar and banners appear.
        if (checkVideoPath()) {
            setupVideoPlayer()
        }
        showBanner(
            findViewById<FrameLayout>(R.id.adViewHeader),
            findViewById<FrameLayout>(R.id.adViewFooter)
        )
    }

    /**
     * Playback position in milliseconds, kept across pause and resume.
     */
    private var savedPosition = 0

    override fun onPause() {
        findViewById<VideoView>(R.id.video_view).apply {
            if (isPlaying) {
                // Saved only if the video was playing, so pausing an already paused video keeps
                // the older position.
                savedPosition = currentPosition
                pause()
            }
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        findViewById<VideoView>(R.id.video_view).apply {
            // This also runs on the first resume after init, starting playback at 0 ms, and
            // restarts a video the user had paused.
            if (!isPlaying) {
                seekTo(savedPosition)
                start()
            }
        }
    }

    /**
     * Side length in pixels of the square preview container, which bounds the crop view's size.
     */
    private var previewSize = 0
    private var videoWidth = 0
    private var videoHeight = 0
    private var videoRotation = 0

    /**
     * Crop rectangle in the video's stored pixel frame, written by updateCropRect just before
     * saveVideo reads it.
     */
    private var cropWidth = 0f
    private var cropHeight = 0f
    private var cropX = 0f
    private var cropY = 0f

    private fun setupCropView() {
        findViewById<RecyclerView>(R.id.recycler_croper).apply {
            layoutManager = LinearLayoutManager(this@CcActivity, RecyclerView.HORIZONTAL, false)
            val adapter = AspectRatioAdapter().apply {
                setSelectedColor(ContextCompat.getColor(this@CcActivity, R.color.colorPrimary))
                setOnItemClickListener(object : AspectRatioAdapter.OnItemClickListener {
                    override fun onItemClick(model: AspectRatio) {
                        this@CcActivity.findViewById<CropImageView>(R.id.crop_view).run {
                            // Non-fixed ratios let the crop window be resized freely; fixed ones
                            // lock it to x:y.
                            setFixedAspectRatio(
                                model.isFixed)

                            if (model.isFixed) {
                                setAspectRatio(model.x, model.y)
                            }
                        }
                    }

                })
            }
            setAdapter(adapter)
        }
        findViewById<FrameLayout>(R.id.fl_container).apply {
            val params: LinearLayout.LayoutParams = layoutParams as LinearLayout.LayoutParams
            // For example, a 1080 px wide screen at density 3 gives 1080 - 60 = 1020.
            previewSize = QMUIDisplayHelper.getScreenWidth(this@CcActivity) - QMUIDisplayHelper.dp2px(this@CcActivity, 20)
            params.width = previewSize
            params.height = previewSize
            layoutParams = params
        }

        val mmr = MediaMetadataRetriever()
        mmr.setDataSource(videoPath)
        // A missing metadata key makes !! throw here, before the crop view is sized.
        videoWidth = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)!!.toInt()
        videoHeight = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)!!.toInt()
        videoRotation = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)!!.toInt()
        mmr.release()

        findViewById<CropImageView>(R.id.crop_view).apply {
            val params: FrameLayout.LayoutParams = layoutParams as FrameLayout.LayoutParams
            val size = previewSize;
            val width = videoWidth;
            val height = videoHeight;
            // A rotation of 90 or 270 swaps the displayed width and height. A 1920x1080 frame at
            // 90 with size 1020 takes the width >= size branch: height 1020, width 1020 /
            // (1920/1080) = 573.
            if (videoRotation == 90 || videoRotation == 270) {
                if (width < height) {
                    // Either branch gives the longer displayed side the full size; for example,
                    // 640x360 at rotation 0 with size 1020 becomes 1020 x (360 * 1020/640) = 1020
                    // x 573.
                    if (height >= size) {
                        params.width = size
                        params.height = (size / (height.toFloat() / width)).toInt()
                    } else {
                        params.width = size
                        params.height = (width * (size.toFloat() / height)).toInt()
                    }
                } else {
                    if (width >= size) {
                        params.height = size
                        params.width = (size / (width.toFloat() / height)).toInt()
                    } else {
                        params.width = (height * (size.toFloat() / width)).toInt()
                        params.height = size
                    }
                }
            } else {
                if (width < height) {
                    if (height >= size) {
                        params.width = (size / (height.toFloat() / width)).toInt()
                        params.height = size;
                    } else {
                        params.width = (width * (size.toFloat() / height)).toInt()
                        params.height = size;
                    }
                } else {
                    if (width >= size) {
                        params.width = size;
                        params.height = (size / (width.toFloat() / height)).toInt()
                    } else {
                        params.width = size;
                        params.height = (height * (size.toFloat() / width)).toInt()
                    }
                }
            }
            layoutParams = params
            // A transparent bitmap of exactly the view's size gives the crop window an image to
            // bound it, matching the fitted preview.
            setImageBitmap(Bitmap.createBitmap(params.width, params.height, Bitmap.Config.ARGB_8888))
        }
    }

    /**
     * Guards against later prepares, such as after the surface is recreated, so the seek bar is
     * wired and reset only once and keeps the user's thumbs.
     */
    private var prepared = false

    private fun setupVideoPlayer() {
        findViewById<VideoView>(R.id.video_view).apply {
            setOnPreparedListener {
                if (prepared) return@setOnPreparedListener
                this@CcActivity.findViewById<VideoSliceSeekBar>(R.id.video_seek_bar).run {
                    setSeekBarChangeListener(object : VideoSliceSeekBar.SeekBarChangeListener {
                        override fun SeekBarValueChanged(leftThumb: Int, rightThumb: Int) {
                            this@CcActivity.findViewById<TextView>(R.id.tv_time1).apply {
                                text = DurationFormatter.format(leftThumb)
                            }
                            this@CcActivity.findViewById<TextView>(R.id.tv_time2).apply {
                                text = DurationFormatter.format(rightThumb)
                            }
                            // Thumbs report milliseconds; integer division floors them to whole
                            // seconds, so 12999 becomes 12.
                            clipStart = leftThumb / 1000
                            clipEnd = rightThumb / 1000
                            this@CcActivity.findViewById<TextView>(R.id.tv_video_cutter_time).apply {
                                text = DurationFormatter.formatDuration("裁剪时长：", clipEnd, clipStart)
                            }
                        }
                    })
                }

                this@CcActivity.findViewById<VideoSliceSeekBar>(R.id.video_seek_bar).run {
                    // The seek bar range is the full duration in milliseconds, with both thumbs
                    // starting at its ends.
                    setMaxValue(it.duration)
                    setLeftProgress(0)
                    setRightProgress(it.duration)
                    setProgressMinDiff(0)
                }
                prepared = true
            }
        }.apply {
            initVideoView(this, videoPath)
        }
        // Called right away rather than on prepare, since it reads the size and rotation through
        // its own MediaMetadataRetriever.
        setupCropView()
    }


    private var clipStart = 0
    private var clipEnd = 0

    override fun saveVideo() {
        // Posting runs the export on the UI thread after already queued view work, so the crop
        // view has its measured size.
        findViewById<VideoView>(R.id.video_view).post {
            findViewById<VideoView>(R.id.video_view).apply {
                if (isPlaying) {
                    findViewById<VideoView>(R.id.video_view).pause()
                }
            }
            showLoading(null)
            // This must come before VideoClip is built, because crop() reads the fields it sets.
            updateCropRect()
            val app = App.getInstance()
            // The extension is everything from the last "." in videoPath, so "/sdcard/a.mp4"
            // gives ".mp4". A path with no "." makes substring(-1) throw.
            val path: String = app.moviesDir + "/video_" + FileUtil.generateTimestampName() + videoPath.substring(videoPath.lastIndexOf("."));
            val cropEntity = VideoClip(videoPath).apply {
                // clip takes a start and a length in seconds, so thumbs at 5 s and 12 s give
                // clip(5, 7).
                clip(clipStart, clipEnd - clipStart);
                crop(cropWidth, cropHeight, cropX, cropY);
            }
            VideoEditor.exec(cropEntity, VideoEditor.Output(path), createCmdListener(path));
        }
    }

    // Maps the crop window from view coordinates to video pixels, taking the rotation into account
    private fun updateCropRect() {
        // The size of the video as displayed, which is the frame the crop view shows.
        val videoRealWidth: Float
        val videoRealHeight: Float
        if (videoRotation == 90 || videoRotation == 270) {
            videoRealWidth = videoHeight.toFloat()
            videoRealHeight = videoWidth.toFloat()
        } else {
            videoRealWidth = videoWidth.toFloat()
            videoRealHeight = videoHeight.toFloat()
        }
        findViewById<CropImageView>(R.id.crop_view).apply {
            val width = getWidth().toFloat()
            val height = getHeight().toFloat()
            // Edge coordinates are the crop window's edges in crop-view pixels, scaled to
            // displayed video pixels. With a 573 px wide view over 1080 displayed pixels, a left
            // edge at 100 maps to about 188.5.
            val scaleX: Float = Edge.LEFT.coordinate * videoRealWidth / width
            val scaleWidth: Float = Edge.RIGHT.coordinate * videoRealWidth / width
            val scaleY: Float = Edge.TOP.coordinate * videoRealHeight / height
            val scaleHeight: Float = Edge.BOTTOM.coordinate * videoRealHeight / height
            // Maps the displayed rectangle back onto the stored frame. At 90 with 1920x1080 stored
            // and scaled edges left 100, right 500, top 200, bottom 800: cropX 200, cropWidth 600,
            // cropHeight 400, cropY = 1080 - 500 = 580.
            when (videoRotation) {
                90 -> {
                    cropX = scaleY
                    cropWidth = scaleHeight - scaleY
                    cropHeight = scaleWidth - scaleX
                    cropY = videoHeight - (cropHeight + scaleX)
                }
                270 -> {
                    // The same rectangle at 270 mirrors the other axis: cropX = 1920 - (600 + 200)
                    // = 1120 and cropY = 100.
                    cropWidth = scaleHeight - scaleY
                    cropHeight = scaleWidth - scaleX
                    cropX = videoWidth - (cropWidth + scaleY)
                    cropY = scaleX
                }
                else -> {
                    cropX = scaleX
                    cropY = scaleY
                    cropWidth = scaleWidth - scaleX
                    cropHeight = scaleHeight - scaleY

                }
            }
        }
    }
}
