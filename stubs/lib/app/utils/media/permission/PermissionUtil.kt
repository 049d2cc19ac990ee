/*
 * Stand-in for the maker's permission helper: asks for runtime permissions and answers the
 * callback. The activity hands the system's answer on through onResult.
 */
package lib.app.utils.media.permission

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object PermissionUtil {
    private val pending = HashMap<Int, PermissionCallback>()
    private var nextCode = 0x4000

    interface PermissionCallback {
        fun onGranted()

        fun onDenied() {}
    }

    @JvmStatic
    fun isGranted(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /**
     * Answers at once when every permission is held, else asks the system; [description] says
     * what they are for.
     */
    @JvmStatic
    fun request(activity: Activity, description: String, callback: PermissionCallback, vararg permissions: String) {
        if (permissions.all { isGranted(activity, it) }) {
            callback.onGranted()
            return
        }
        val code = nextCode++
        pending[code] = callback
        ActivityCompat.requestPermissions(activity, permissions, code)
    }

    @JvmStatic
    fun onResult(requestCode: Int, grantResults: IntArray) {
        val callback = pending.remove(requestCode) ?: return
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            callback.onGranted()
        } else {
            callback.onDenied()
        }
    }
}
