/*
 * Permission chain step for drawing over other apps. On API 23 and later it finishes at once when
 * overlay drawing is already allowed. Otherwise it opens the system overlay settings screen and
 * finishes without waiting for the user's choice. Below API 23 it records SYSTEM_ALERT_WINDOW as
 * granted. A denial is handed back to the builder.
 */
package unnamed

import android.Manifest
import android.content.Intent
import android.net.Uri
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
                // Not granted yet: the user grants it on the system's overlay screen for this app.
                val uri = Uri.parse("package:" + builder.activity.packageName)
                builder.activity.startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri))
                // Called right after launching settings, so the chain moves on before the user
                // decides; the grant is not checked again here.
                finish()
            } else {
                // Before API 23 this permission is granted at install from the manifest, so it is
                // marked granted and taken off the denied list.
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
