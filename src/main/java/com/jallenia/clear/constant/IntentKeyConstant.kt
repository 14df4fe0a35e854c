package com.jallenia.clear.constant

/**
 * These strings are the Intent extra names on both the sending and receiving side, so changing one
 * breaks any screen still reading the old name.
 */
internal object IntentKeyConstant {

    /**需要全屏广告*/
    const val KEY_NEED_AD = "needAd"

    /**不需要全屏广告*/
    const val KEY_NO_NEED_AD= "noNeedAd"

    /**需要激励视频广告*/
    const val KEY_NEED_REWARD = "needReward"

    /**页面的布局需要的bundle  */
    const val KEY_PERMISSION_BUNDLE_DATA = "permissionData"
    /**权限页的标题 */
    const val KEY_PERMISSION_TITLE = "permissionTitle"
    /**权限页的描述 */
    const val KEY_PERMISSION_TIPS = "permissionTips"
    /**权限页需要权限的应用列表 */
    const val KEY_PERMISSION_APP_LIST = "appPermissionList"


    /**扫描 清除完成动效的标题 */
    const val KEY_ANIMATED_TRANSITION_TOP_TIPS = "transitionTopTips"
    const val KEY_ANIMATED_TRANSITION_TO_RESULT  = "transitionToResult"
    /**扫描 清除完成动效的倒计时*/
    const val KEY_ANIMATED_TRANSITION_SECOND  = "transitionSecond"
    /**扫描 清除完成动效背景 类型  */
    const val KEY_ANIMATED_TRANSITION_BG_FLAG = "transitionFlag"
    /**扫描 清除完成动效广告类型  */
    const val KEY_ANIMATED_TRANSITION_AD_TYPE = "transitionAdType"
    const val KEY_ANIMATED_TRANSITION_CLAZZ = "transitionClazz"


    /**清除完成广告页 titleName */
    const val KEY_RESULT_TITLE = "resultTitle"
    /**清除完成广告页 名字name */
    const val KEY_RESULT_NAME = "resultName"
    /**清除完成广告页 禁用name */
    const val KEY_RESULT_DISABLE_NAME = "resultDisableName"
    /**清除完成广告页 底部文字 */
    const val KEY_RESULT_TIPS = "resultTips"
    /**清除完成广告页 动画名字 */
    const val KEY_RESULT_LOTTIE_NAME = "resultLottieName"
    /**清除完成广告页 处理结果 */
    const val KEY_RESULT_RESULT  = "resultResult"
    /**清除完成广告页 清理结果 是结果页 or 奖励视频*/
    const val KEY_IS_RESULT = "KEY_IS_RESULT"
    /**
     * Read together with KEY_IS_RESULT to tell the result page apart from the reward-video path.
     */
    const val KEY_IS_RESULT_REWARD_VIDEO = "KEY_IS_RESULT_REWARD_VIDEO"

    /**动画名字 */
    const val KEY_LOTTIE_NAME = "lottieName"

    const val KEY_LOTTIE_TIPS = "lottieTips"

    const val KEY_LOTTIE_IGNORE = "lottieIgnore"

    /**应用列表 */
    const val KEY_APP_LIST = "appList"

}
