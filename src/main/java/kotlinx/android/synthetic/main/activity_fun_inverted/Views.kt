// Stand-in for the Kotlin Android Extensions view accessors of layout activity_fun_inverted.
package kotlinx.android.synthetic.main.activity_fun_inverted

import android.app.Activity
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.VideoView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.wdgcer.nvbx.sewrgx.R

/**
 * These names repeat in the other layout packages. A file that imports more than one package must
 * alias them.
 */
val Activity.topbar: QMUITopBarLayout get() = findViewById(R.id.topbar)
/**
 * Same id as the filter layout's video_view but typed as VideoView. Reading it on an activity that
 * shows a different view class there fails at the cast.
 */
val Activity.video_view: VideoView get() = findViewById(R.id.video_view)
val Activity.cb_inverted_audio: CheckBox get() = findViewById(R.id.cb_inverted_audio)
val Activity.cb_inverted_video: CheckBox get() = findViewById(R.id.cb_inverted_video)
val Activity.fl_ad_container: FrameLayout get() = findViewById(R.id.fl_ad_container)
val Activity.bannerport: FrameLayout get() = findViewById(R.id.bannerport)
