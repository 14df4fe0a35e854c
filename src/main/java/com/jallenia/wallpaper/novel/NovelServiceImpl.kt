/*
 * Starts a novel reader SDK and the DPSdk content SDK, and records each one's result in the shared
 * companion flags. It then hands out the novel fragment and a one-tab news widget. During init,
 * the novel config is built first and wrapped in a PangolinDocker. DPSdk.init is called next, and
 * the docker is passed to NovelSDK.b.a only after that. Only the novel SDK's result triggers the
 * caller's callback.
 */
package com.jallenia.wallpaper.novel

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.bytedance.novel.pangolin.NovelSDK
import com.bytedance.novel.pangolin.PangolinDocker
import com.bytedance.novel.pangolin.a_2
import com.bytedance.novel.pangolin.data.INovelInitListener
import com.bytedance.pangle.Zeus
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPSdkConfig
import com.bytedance.sdk.dp.DPWidgetNewsParams
import com.bytedance.sdk.dp.IDPNewsListener
import com.bytedance.sdk.dp.IDPWidget
import com.jallenia.base.manager.AppInfo
import com.jallenia.clear.novel.INovelService
import com.jallenia.wallpaper.R
import com.jallenia.wallpaper.ui.main.MainActivity

/**
 * description ：小说实现类
 */
class NovelServiceImpl : INovelService {

    /**
     * These three codes are the values of isNovelInit and isDPSInit. Both flags start at WAITING,
     * and each is overwritten only by its own SDK's init listener.
     */
    companion object {
        private const val WAITING = 0
        private const val SUCCESS = 1
        private const val FAILED = 2

        /**
         * 小说SDK的init状态
         */
        var isNovelInit: Int = WAITING

        /**
         * 头条SDK的init状态
         */
        var isDPSInit: Int = WAITING

        /**
         * An eagerly created shared instance that lives as long as the class is loaded.
         */
        val instance: NovelServiceImpl = NovelServiceImpl()
    }

    /**
     * 获取头条新闻单Tab组件的实例
     */
    fun getNewsWidget(
        listener: IDPNewsListener = object : IDPNewsListener {}
    ): IDPWidget {
        // If no listener is passed, the default is an empty IDPNewsListener that relies on the
        // interface's default methods. Each call builds a new widget.
        val newsParams = DPWidgetNewsParams.obtain().listener(listener)
        val newsNews = DPSdk.factory().createNewsOneTab(newsParams)
        return newsNews
    }

    override fun getNovelFragment(): Fragment {
        return NovelSDK.b.b()
    }

    /**
     * The callback is invoked only from the novel SDK's completion listener, after isNovelInit is
     * set, on success and on failure alike. DPSdk's result is not awaited, so isDPSInit may still
     * be WAITING when the callback runs.
     */
    override fun init(application: Application, callback: () -> Unit) {
        val start = System.currentTimeMillis()
        // Zeus is initialized before the novel config is built and before either SDK init call.
        Zeus.init(application,true)
        // App name, version, version code and channel all come from the app's own resources and
        // AppInfo. The same settings file name is also passed to DPSdk.init below.
        val initConfig = a_2.b()
            .a(application.getString(R.string.app_name))
            .c(AppInfo.version)
            .b(AppInfo.versionCode)
            .e(AppInfo.getChannel())
            .f(false)
            .g(false)
            .i("SDK_Setting_5227490.json")
            .j(getNormalType(application))
            .k(getReaderType(application))
            .h(object : INovelInitListener{
                override fun onInitComplete(isSuccess: Boolean) {
                    // The flag is set before the callback is invoked, so the callback already sees
                    // SUCCESS or FAILED.
                    isNovelInit = if (isSuccess){
                        SUCCESS
                    }else{
                        FAILED
                    }
                    callback.invoke()
                }
            })
            .d()

        val docker = PangolinDocker(initConfig)
        DPSdk.init(
            application, "SDK_Setting_5227490.json",
            DPSdkConfig.Builder()
                .initListener {
                    // This result is only stored; nothing is notified.
                    isDPSInit = if (it){
                        SUCCESS
                    }else{
                        FAILED
                    }
                }
                .debug(false)
                .needInitAppLog(false)
                .build()
        )
        NovelSDK.b.a(docker,application)
        NovelSDK.b.d(NovelImageLoader())
    }

    /**
     * Starts MainActivity with no extras.
     */
    override fun openNovelActivity(context: Context) {
        context.startActivity(Intent(context, MainActivity::class.java))
    }

    /**
     * Returns the fixed value "n"; the app argument is not read.
     */
    private fun getNormalType(app: Application): String {
        return "n"
    }

    /**
     * Returns the fixed value 1, whatever the app passed in.
     */
    private fun getReaderType(app: Application): Int {
        return 1
    }

}
