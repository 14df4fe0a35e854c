/*
 * Shows a short toast reporting that a list network request failed.
 */
package com.jallenia.wallpaper.ui.fragment

import com.didichuxing.doraemonkit.util.ToastUtils

/**
 * 网络错误处理
 */
class ListNetworkErrorToast {
    fun show() {
        ToastUtils.showShort("网络请求失败！")
    }
}
