/*
 * Shows a short toast reporting that a wallpaper list request failed.
 */
package com.jallenia.wallpaper.ui.fragment

import com.didichuxing.doraemonkit.util.ToastUtils

/**
 * 壁纸列表网络错误处理
 */
class WallpaperListNetworkErrorToast {
    fun show() {
        ToastUtils.showShort("网络请求失败！")
    }
}
