package com.jallenia.wallpaper.constant

/**
 * TYPE_NO is the literal string "null", not a Kotlin null.
 */
object AdTypeConstant {

    //弹窗跳转  携带广告参数
    const val  INTENTS_AD_KEY = "adType"
    //全屏视频广告
    const val TYPE_FULL = "full"
    //激励视频
    const val TYPE_REWARD= "reward"
    //插屏
    const val TYPE_INSERT= "insert"
    //无
    const val TYPE_NO= "null"

}
