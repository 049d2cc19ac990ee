/*
 * Previews the chosen video with a live filter and exports a filtered copy. init stores the source
 * path in the FilterJob, builds a horizontal filter list, and waits for the view's surface before
 * preparing the MediaPlayer. Picking a list item swaps the filter on both the job and the preview,
 * so the job always holds the filter last shown. Saving hands the job to VideoComposer, which
 * writes a timestamped mp4 and reports through callbacks that post their UI work to the main
 * thread. Pause and resume keep the playback position, and onDestroy cancels a started export and
 * releases the player.
 */
package com.elnodor.image.nten.activity.function

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.view.Surface
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.marvhong.videoeffect.FilterJob
import com.marvhong.videoeffect.Resolution
import com.marvhong.videoeffect.SurfaceCallback
import com.marvhong.videoeffect.composer.VideoComposer
import com.marvhong.videoeffect.filter.FilterFactory
import com.elnodor.image.nten.App
import com.elnodor.image.nten.adapter.FilterAdapter
import com.elnodor.image.nten.entity.FilterModel
import com.wdgcer.nvbx.sewrgx.R

import kotlinx.android.synthetic.main.activity_fun_filter.*

import com.elnodor.image.nten.util.FileUtil
import media.tools.util.gallery.GalleryUtils

import org.jetbrains.anko.startActivity

@SuppressLint("all")
class FilterActivity : BaseFunActivity() {
    /**
     * Set only inside the checkVideoPath branch of init, yet saveVideo reads its selectedPosition,
     * so saving relies on initRecyclerView having run.
     */
    private lateinit var adapter: FilterAdapter
    private val mediaPlayer = MediaPlayer()
    /**
     * Job state shared across the screen: srcPath from init, filter from list clicks,
     * outputResolution from onPrepared and destPath from saveVideo; VideoComposer then reads it.
     */
    private val videoFilter = FilterJob()
    /**
     * Playback position in milliseconds, stored in onPause and sought to in onResume; it starts at
     * 0.
     */
    private var savedPosition = 0
    private var processor: VideoComposer? = null

    override fun init() {
        setupTopBar(topbar, "视频滤镜")

        if (checkVideoPath()) {
            videoFilter.srcPath = videoPath
            initRecyclerView()

            // The player can only render once a SurfaceTexture exists, so preparation waits for
            // this callback.
            video_view.setSurfaceCallback(object : SurfaceCallback {
                override fun onSurfaceCreated(texture: SurfaceTexture) {
                    prepareVideo(texture)
                }
            })
        }
        showBanner(fl_ad_container, bannerport)
    }

    private fun initRecyclerView() {
        adapter = FilterAdapter(FilterModel.getVideoModel())
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The filter changes only when setSelectedPosition returns true; otherwise the
                // current filter stays.
                if (this@FilterActivity.adapter.setSelectedPosition(position)) {
                    // One filter instance goes to both the job and the view, so the export uses
                    // exactly what the preview showed.
                    videoFilter.filter = FilterFactory.create(
                            this@FilterActivity.adapter.getItem(position).type
                    )
                    video_view.setFilter(videoFilter.filter)
                }
            }
        })
        recycler_filter.setLayoutManager(
                LinearLayoutManager(
                        this,
                        LinearLayoutManager.HORIZONTAL, false
                )
        )
        recycler_filter.setAdapter(adapter)
        (recycler_filter.getItemAnimator() as SimpleItemAnimator).setSupportsChangeAnimations(false)
    }

    private fun prepareVideo(texture: SurfaceTexture) {
        try {
            // Local to this call; it makes the start-and-resize body run at most once even if
            // onPrepared fires again.
            var prepared = false
            mediaPlayer.setDataSource(videoFilter.srcPath)
            val surface = Surface(texture)
            mediaPlayer.setSurface(surface)
            surface.release()
            mediaPlayer.setLooping(true)
            mediaPlayer.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
                override fun onPrepared(mp: MediaPlayer) {
                    if (!prepared) {
                        prepared = true
                        mediaPlayer.start()
                        // The export keeps the source's pixel size.
                        videoFilter.outputResolution = Resolution(
                                mp.getVideoWidth(),
                                mp.getVideoHeight()
                        )
                        val lp = video_view.getLayoutParams()
                        val videoWidth = mp.getVideoWidth().toFloat()
                        val videoHeight = mp.getVideoHeight().toFloat()
                        // Aspect ratio of the video, used to fit it into the view
                        val ratio = videoWidth / videoHeight
                        val viewWidth = video_view.getWidth().toFloat()
                        val viewHeight: Float = video_view.getHeight().toFloat()
                        // Example: a 1920x1080 video (ratio 1.78) in a 1080x1920 view (ratio 0.56)
                        // takes the first branch, giving 1080 wide by 607 high; a narrower video
                        // fills the height and scales its width instead.
                        if (ratio > viewWidth / viewHeight) {
                            lp.width = video_view.getWidth()
                            lp.height = (video_view.getWidth() / ratio).toInt()
                        } else {
                            lp.width = (ratio * video_view.getHeight()).toInt()
                            lp.height = video_view.getHeight()
                        }
                        video_view.setLayoutParams(lp)
                    }
                }
            })
            mediaPlayer.setLooping(true)
            // Returns at once; playback begins in onPrepared.
            mediaPlayer.prepareAsync()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun saveVideo() {
        // Position 0 counts as no filter, so nothing is exported.
        if (adapter.selectedPosition == 0) {
            showTip(topbar, "未选择滤镜，无需保存")
            return
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause()
        }
        showLoading("正在处理...")
        // For example, the movies directory followed by "/video_<timestamp>.mp4". It must be set
        // before the composer is built from the job.
        videoFilter.destPath =
                App.getInstance().getMoviesDir() + "/video_" + FileUtil.generateTimestampName() + ".mp4"
        val filterProcessor = VideoComposer(videoFilter)
        filterProcessor.setListener(object : VideoComposer.Listener {
            override fun onProgress(v: Double) {
                println("doFilter---onProgress: ${v}")
            }

            override fun onFailed(e: Exception) {
                println("doFilter---onFailed()")
                runOnUiThread(object : Runnable {
                    override fun run() {
                        hideLoading()
                        // Removes any partial output. The preview paused above is not restarted on
                        // this path.
                        FileUtil.deleteFile(videoFilter.destPath)
                        showTip(
                                topbar,
                                "保存失败！视频可能被处理过"
                        )
                    }
                })
            }

            override fun onCompleted() {
                println("doFilter---onCompleted")
                runOnUiThread(object : Runnable {
                    override fun run() {
                        hideLoading()
                        // Registers the new file so the system gallery lists it, then the screen
                        // closes.
                        GalleryUtils.scanFile(
                                mActivity,
                                videoFilter.destPath
                        )
                        Toast.makeText(
                                this@FilterActivity,
                                "保存成功！可在系统相册查看~",
                                Toast.LENGTH_SHORT
                        ).show()
                        finish()
                    }
                })
            }
        })
        filterProcessor.start()
        // The processor is kept so onDestroy can call cancel() on it if the activity closes
        // mid-export.
        processor = filterProcessor
    }

    override fun onDestroy() {
        // The reference is never cleared, so cancel is also called after an export has already
        // finished.
        if (processor != null) {
            processor!!.cancel()
        }
        mediaPlayer.release()
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_fun_filter
    }

    override fun onPause() {
        super.onPause()
        if (mediaPlayer.isPlaying()) {
            savedPosition = mediaPlayer.getCurrentPosition()
            mediaPlayer.pause()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onResume() {
        super.onResume()
        // On the first resume this seeks to 0.
        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.seekTo(savedPosition)
            mediaPlayer.start()
        }
    }

    companion object {
        @JvmStatic
        fun launch(context: Context?, path: String) {
            // A null context does nothing; the path travels as the "videoPath" extra.
            if (context != null) {
                context.startActivity<FilterActivity>("videoPath" to path)
            }
        }
    }
}
