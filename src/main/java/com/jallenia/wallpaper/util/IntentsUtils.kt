package com.jallenia.wallpaper.util

import android.content.Context
import android.content.Intent
import com.jallenia.base.view.activity.WebViewActivity

/**
 * None of these helpers add FLAG_ACTIVITY_NEW_TASK, so callers pass an Activity context.
 */
object IntentsUtils {


    /**
     * 页面中有广告的type传递
     * @param adType 广告Type
     * @param clazz 传递activity
     */
    fun toActivityWithAd(context: Context, clazz: Class<*>,adType:String? = null) {
        val intent = Intent(context,clazz)
        // A null adType is sent as the string "null". Receivers always get a value and must
        // compare against "null".
        intent.putExtra("adType", adType ?: "null")
        context.startActivity(intent)
    }

    /**
     * 页面中有广告的type传递
     * @param adType 广告Type
     * @param value 需要传递的文件List
     * @param clazz 传递activity
     */
    fun toActivityWithClearList(context: Context,clazz: Class<*>, value: ArrayList<String>, adType:String? = null) {
        val intent = Intent(context, clazz)
        intent.putExtra("adType", adType ?: "null")
        // Both list helpers use the key "appList"; receivers read it under that name.
        intent.putStringArrayListExtra("appList", value)
        context.startActivity(intent)
    }

    /**
     * 页面中有广告的type传递
     * @param adType 广告Type
     * @param value 需要传递的文件List
     * @param clazz 传递activity
     */
    fun toActivityWithClearListNoAd(context: Context,clazz: Class<*>, value: ArrayList<String>, adType:String? = null) {
        val intent = Intent(context, clazz)
        // Only this variant sets needAd. The others leave it absent, so the receiver's default
        // applies.
        intent.putExtra("needAd",false)
        intent.putExtra("adType", adType ?: "null")
        intent.putStringArrayListExtra("appList", value)
        context.startActivity(intent)
    }

    /**
     * 打开webView
     * @param url String
     */
    fun toWebViewActivity(context: Context, url: String) {
        val intent = Intent(context, WebViewActivity::class.java)
        // Passed as given, without checking the url.
        intent.putExtra("url", url)
        context.startActivity(intent)
    }

    /**
     * 结果页入口，当前为空实现
     * @param lottieName String
     * @param resultDisableName String
     * @param tips String
     * @param title String
     * @param result String
     */
    fun toResultActivity(
        context: Context, title: String,
        tips: String, result: String,
        lottieName: String,
        resultDisableName: String = "",
        isResult: Boolean = false,
        isRewardVideo: Boolean = false,
        adType:String? = null,
    ) {
    }

}
