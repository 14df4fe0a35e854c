package unnamed

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.didichuxing.doraemonkit.util.PermissionUtils
import com.didichuxing.doraemonkit.util.UriUtils

/**
 * The picked file's path, and the runtime permission request whose answer is a status: 1 granted,
 * 0 denied.
 */
object AppUtils {
    fun getFilePath(context: Context, uri: Uri): String? = UriUtils.uri2File(uri)?.absolutePath

    fun requestPermissions(activity: Activity, permissions: Array<String>, result: (statusCode: Int) -> Unit) {
        PermissionUtils.permission(*permissions).callback(object : PermissionUtils.SimpleCallback {
            override fun onGranted() = result(1)

            override fun onDenied() = result(0)
        }).request()
    }
}
