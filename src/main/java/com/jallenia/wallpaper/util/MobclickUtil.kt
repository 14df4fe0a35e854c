/*
 * Sends named analytics events through MobclickAgent, with the app channel as the label. Any
 * exception is printed, not thrown. The constants hold the event ids that callers pass in.
 */
package com.jallenia.wallpaper.util

import com.jallenia.base.manager.AppInfo
import com.jallenia.wallpaper.App
import com.didichuxing.doraemonkit.util.LogUtils
import com.umeng.analytics.MobclickAgent

object MobclickUtil {

    /**
     * MobClick事件
     * @param event String
     */
    fun onEvent(event: String) {
        // Logging and the analytics call share one try, so an analytics failure never reaches the
        // caller.
        try {
            LogUtils.j("MobClickEvent", event)
            // The channel from AppInfo is the third argument, so every event is tagged with it.
            MobclickAgent.onEvent(App.globalContext, event, AppInfo.getChannel())
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }



    /**
     * Only the string value is reported, and names differ in case from their values. For example,
     * Profundity_Clean_click sends "profundity_clean_click".
     */
    const val Homepage_plaque = "homepage_plaque"  // 首页广告

    // 手机加速
    const val cellphone_accelerate_click = "cellphone_accelerate_click"
    // 手机降温
    const val cellphone_cooling_click = "cellphone_cooling_click"
    // 深度清理
    const val Profundity_Clean_click = "profundity_clean_click"
    // 一键安装包清理
    const val Installation_Package_Cleaning_click = "installation_package_cleaning_click"
    // 微信清理
    const val WeChat_cleaning_click = "wechat_cleaning_click"
    // QQ专项
    const val QQ_Clean_click = "qq_clean_click"
    // 即刻清理
    const val Immediately_cleanup_click = "immediately_cleanup_click"
    // 一键卡顿优化
    const val Kartun_optimize_click = "kartun_optimize_click"  //一键卡顿优化
    // 垃圾扫描
    const val rubbish_scan_click = "rubbish_scan_click"
    const val rubbish_stop_scan_click = "rubbish_stop_scan_click"
    const val rubbish_cleanup_click = "rubbish_cleanup_click"
    // home menu
    const val tab_headline_click = "tab_headline_click"
    const val tab_clear_click = "tab_clear_click"
    const val tab_fiction_click = "tab_fiction_click"
    const val tab_mine_click = "tab_mine_click"
    // 清理功能
    const val cellphone_antivirus_click = "cellphone_antivirus_click"
    const val uninstall_app_click = "uninstall_app_click"
    /**
     * The value says "cleaning" while the name says "clearing"; the value is what is reported.
     */
    const val Notification_clearing_click = "notification_cleaning_click"
    const val cellphone_slimming_click = "cellphone_slimming_click"
    const val video_clear_click = "video_clear_click"
    const val Picture_clear_click = "picture_clear_click"
    const val security_detection_click = "security_detection_click"

    /**
     * The privacy constants report values starting with "policy_", not "privacy_".
     */
    const val privacy_popup = "policy_popup"

    const val privacy_agree = "policy_agree"
}
