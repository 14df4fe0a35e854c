/*
 * Reads the installed app's version name, version code and UMENG_CHANNEL meta-data into plain
 * fields in init. Until init runs, they hold empty strings and 0.
 */
package com.jallenia.base.manager

import android.app.Application
import android.content.pm.PackageManager

/** Version and channel of the installed app; the channel is the manifest's UMENG_CHANNEL. */
object AppInfo {
    @JvmField
    var channel: String = ""

    @JvmField
    var version: String = ""

    @JvmField
    var versionCode: Int = 0

    @JvmStatic
    fun init(app: Application) {
        val pm = app.packageManager
        val info = pm.getPackageInfo(app.packageName, 0)
        version = info.versionName ?: ""
        versionCode = info.versionCode
        // Missing meta-data, or a UMENG_CHANNEL that is not a string, leaves channel empty.
        channel = pm.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString("UMENG_CHANNEL") ?: ""
    }

    @JvmStatic
    fun getChannel(): String = channel

    @JvmStatic
    fun getVersion(): String = version
}
