/*
 * Runs one-time app start-up through a lazily created singleton. initConfig sets up the utility
 * libraries, MMKV, usage timing, toasts and app info. It also registers a process lifecycle
 * observer that turns foreground and background switches into EventBus events and usage-timer
 * calls. Umeng analytics is pre-initialised on an IO coroutine, and only in the main process.
 * initUMengSdk does the full Umeng initialisation separately, with the same key and channel
 * lookup.
 */
package com.jallenia.wallpaper.config

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.jallenia.base.enums.ApplicationEnum
import com.jallenia.base.manager.AppInfo
import com.jallenia.base.step.util.TimeChangeManager
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.UserTimeUtil
import com.jallenia.base.util.Utils
import com.jallenia.wallpaper.event.AppStatusChangedEvent
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVLogLevel
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import unnamed.AppToast

class AppConfig{
    companion object {
        /**
         * Kotlin lazy is synchronized by default, so one instance is created on first access.
         */
        val INSTANCE :AppConfig by lazy {
            AppConfig()
        }
    }


    /**
     * 初始化前后台变化监听
     */
    private fun initProcessLifecycle(){
        val processLifecycleObserver = ProcessLifecycleObserver()
        val lifecycle = ProcessLifecycleOwner.get().lifecycle
        lifecycle.addObserver(processLifecycleObserver)
        // The listener is attached after the observer has been added to the process lifecycle.
        processLifecycleObserver.setListener(object :ProcessLifecycleObserver.OnAppStatusChangedListener{

            override fun onBackground() {
                // true means the app went to the background, and usage timing is ended.
                EventBus.getDefault().post(AppStatusChangedEvent(true))
                UserTimeUtil.endUse()
            }

            override fun onForeground() {
                // false means the app came to the foreground, and usage timing resumes.
                EventBus.getDefault().post(AppStatusChangedEvent(false))
                UserTimeUtil.recoveryUse()
            }
        })
    }

    /**
     * Returns true only if the running-process list has an entry with this pid whose name equals
     * the package name, which is the main process; a null list gives false.
     */
    private fun shouldInit(app: Application): Boolean {
        val am = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val processInfos = am.runningAppProcesses
        val mainProcessName = app.packageName
        val myPid = android.os.Process.myPid()
        if (processInfos != null) {
            for (info in processInfos) {
                if (info.pid == myPid && mainProcessName == info.processName) {
                    return true
                }
            }
        }
        return false
    }


    @SuppressLint("MissingPermission")
    fun initConfig(app : Application){
        //初始化 配置
        Utils.init(app)
        //初始化dokit
        com.didichuxing.doraemonkit.util.Utils.init(app)
        //初始化前后台切换
        initProcessLifecycle()

        // MMKV logs only errors.
        MMKV.initialize(app,MMKVLogLevel.LevelError)

        UserTimeUtil.startUse()

        TimeChangeManager.init(app)

        AppToast.init(app)

        AppInfo.init(app)

        val lifecycleOwner = ProcessLifecycleOwner.get();
        //初始化umeng埋点统计
        lifecycleOwner.lifecycleScope.launch (Dispatchers.IO){
            // Runs on the IO dispatcher, so the process list query stays off the main thread.
            if(shouldInit(app)) {
                UMConfigure.preInit(
                    app,
                    ApplicationEnum.getUmengKey(Utils.app.packageName),
                    AppInfo.channel
                )
            }
        }



    }

    /**
     * 初始化友盟统计
     */
    fun initUMengSdk(app : Application){
        LogUtil.e("xcy-thirdSdk-umeng")
        UMConfigure.setLogEnabled(false)
        // Registers as a phone device and passes an empty string as the last argument.
        UMConfigure.init(app,
            ApplicationEnum.getUmengKey(Utils.app.packageName),
            AppInfo.channel,
            UMConfigure.DEVICE_TYPE_PHONE, ""
        )
        // Pages are collected automatically rather than reported by hand.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
    }
}
