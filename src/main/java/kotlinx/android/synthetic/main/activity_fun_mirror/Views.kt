// Stand-in for the Kotlin Android Extensions view accessors of layout activity_fun_mirror.
package kotlinx.android.synthetic.main.activity_fun_mirror

import android.app.Activity
import android.widget.FrameLayout
import android.widget.VideoView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.wdgcer.nvbx.sewrgx.R

/**
 * Only the four ids this layout provides. As in the other layouts, each getter runs findViewById
 * on the activity's current content at every access.
 */
val Activity.topbar: QMUITopBarLayout get() = findViewById(R.id.topbar)
val Activity.video_view: VideoView get() = findViewById(R.id.video_view)
val Activity.fl_ad_container: FrameLayout get() = findViewById(R.id.fl_ad_container)
val Activity.bannerport: FrameLayout get() = findViewById(R.id.bannerport)
