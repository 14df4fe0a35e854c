/*
 * Application that, in onCreate, stores itself as globalContext and hands itself to
 * AppConfigManager as the ConfigProvider. It then readies the wallpaper config, the Room database
 * and the saved user. Its provider values are read on each access: keys and server from
 * ApplicationEnum by package name, channel and version from AppInfo's fields.
 */
package com.jallenia.wallpaper

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import com.jallenia.ad.config.AdConfig
import com.jallenia.base.enums.ApplicationEnum
import com.jallenia.base.manager.AppInfo
import com.jallenia.base.util.MMKVUtil
import com.jallenia.wallpaper.config.AppConfig
import com.jallenia.wallpaper.constant.AdConstant
import com.jallenia.wallpaper.db.RoomDbUtil
import com.jallenia.wallpaper.util.UserManagement
import unnamed.AppConfigManager
import unnamed.ConfigProvider

/**
 * The application: readies the modules and SDKs, the database and the signed-in user at start, and
 * is the configuration the modules read.
 */
class App : Application(), ConfigProvider {

    override fun onCreate() {
        super.onCreate()
        // Set before the other initialisers run, so code they reach can already use globalContext.
        globalContext = this
        AppConfigManager.init(this, this)
        AppConfig.INSTANCE.initConfig(this)
        RoomDbUtil.instance.initDb(this)
        UserManagement.instance.initLoad()
        // the first start's time, from which the Mine tab counts the days with the app
        if (MMKVUtil.get(Constant.USER_DATE_KEY, -1L) == -1L) MMKVUtil.save(Constant.USER_DATE_KEY, System.currentTimeMillis())
    }

    override val appId: String
        get() = AdConstant.AD_APP

    /**
     * Same value as umengKey; both are empty for a package ApplicationEnum does not list.
     */
    override val appKey: String
        get() = ApplicationEnum.getUmengKey(packageName)

    override val channel: String
        get() = AppInfo.channel

    override val version: String
        get() = AppInfo.version

    /**
     * The activity is not used; the config is built from appId alone.
     */
    override fun getAdConfig(activity: Context): AdConfig = AdConfig(appId)

    /**
     * The wallpaper.baseUrl system property wins over the package's entry.
     */
    override val baseUrl: String
        get() = ApplicationEnum.getBaseUrl(packageName)

    override val umengKey: String
        get() = ApplicationEnum.getUmengKey(packageName)

    override val isDebug: Boolean
        get() = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    /**
     * Reads as false until that key has been saved as true.
     */
    override fun privacyAccepted(): Boolean = MMKVUtil.get("is_accept_agreement", false) as Boolean

    companion object {
        lateinit var globalContext: Context
    }
}
