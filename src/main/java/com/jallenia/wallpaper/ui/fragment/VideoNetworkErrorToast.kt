/*
 * Shows a short toast reporting that a video list network request failed.
 */
package com.jallenia.wallpaper.ui.fragment

import com.didichuxing.doraemonkit.util.ToastUtils

/**
 * 视频网络错误处理
 */
class VideoNetworkErrorToast {
    fun show() {
        ToastUtils.showShort("网络请求失败！")
    }
}
