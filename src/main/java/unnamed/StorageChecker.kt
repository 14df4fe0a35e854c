package unnamed

import android.app.Activity

/** What the user is told when storage is refused. */
object StorageChecker {
    fun onPermissionDenied(activity: Activity) {
        ToastHelper.show("您未开启储存权限，无法使用此功能")
    }
}
