// Stand-in for the Kotlin Android Extensions view accessors of layout activity_fun_filter.
package kotlinx.android.synthetic.main.activity_fun_filter

import android.app.Activity
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.marvhong.videoeffect.GlVideoView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.wdgcer.nvbx.sewrgx.R

/**
 * Each accessor searches the activity's current view tree on every read; nothing is cached. The
 * extensions apply to any Activity, so ids resolve against whatever that activity shows.
 */
val Activity.topbar: QMUITopBarLayout get() = findViewById(R.id.topbar)
val Activity.video_view: GlVideoView get() = findViewById(R.id.video_view)
val Activity.recycler_filter: RecyclerView get() = findViewById(R.id.recycler_filter)
val Activity.fl_ad_container: FrameLayout get() = findViewById(R.id.fl_ad_container)
val Activity.bannerport: FrameLayout get() = findViewById(R.id.bannerport)
