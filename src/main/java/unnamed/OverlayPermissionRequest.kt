package unnamed

import android.Manifest
import android.os.Build
import android.provider.Settings

class OverlayPermissionRequest(permissionBuilder: PermissionBuilder) : PermissionRequest(permissionBuilder) {
    override fun request() {
        if (builder.needsOverlayPermission()) {
            if (builder.sdkVersion >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(builder.activity)) {
                    finish()
                    return
                }
                finish()
            } else {
                // Before API 23 there is no runtime overlay grant, so it is recorded as granted
                // and removed from denied.
                builder.grantedPermissions.add(Manifest.permission.SYSTEM_ALERT_WINDOW)

                builder.deniedPermissions.remove(Manifest.permission.SYSTEM_ALERT_WINDOW)
                finish()
            }
        } else {
            finish()
        }
    }


    override fun onDenied(permissions: List<String>) {
        builder.notifyDenied(this)
    }
}
