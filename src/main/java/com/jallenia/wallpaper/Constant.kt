/*
 * Holds shared string constants for the wallpaper app: keys for the first-entry time, policy
 * consent, the saved MD5 of the video, desktop and lock-screen wallpapers, the cached notification
 * intent and the voice wallpaper, plus the privacy-policy and license URLs.
 */
package com.jallenia.wallpaper

object Constant {
    //用户第一次进入时间
    const val USER_DATE_KEY = "USER_DATE_KEY"

    //是否同意隐私政策
    const val isAgreePolicy_KEY = "isAgreePolicy"

    //用户隐私政策
    const val INTENT_KEY_PRIVATE = "https://policy-host.example/policy?appId=APP_ID&aliasCode="

    //用户许可协议
    const val INTENT_KEY_LICENSE = "https://policy-host.example/service?appId=APP_ID&aliasCode="

    //视频壁纸的Md5
    const val SAVE_VIDEO_MD5 = "SAVE_VIDEO_MD5"

    //桌面壁纸的Md5
    const val SAVE_DESKTOP_MD5 = "SAVE_DESKTOP_MD5"

    //锁屏壁纸的Md5
    const val SAVE_LOCK_MD5 = "SAVE_LOCK_MD5"

    //通知栏广告缓存KEY
    const val NotificationIntent_KEY = "NotificationIntent_KEY"

    //语音壁纸
    const val VOICE_WALLPAPER_KEY = "VOICE_WALLPAPER_KEY"

    const val isOneSign_KEY = "isOneSign_KEY"
}
