/*
 * Policy and service-agreement page URLs, with the app channel added as aliasCode when the object
 * loads.
 */
package com.jallenia.wallpaper.constant

import com.jallenia.base.manager.AppInfo

object WebUriConstant {
    val URI_POLICY = "https://portal.example/policy?appId=38&aliasCode=${AppInfo.channel}"
    val URI_SERVICE = "https://portal.example/service?appId=38&aliasCode=${AppInfo.channel}"    //用户协议 App服务协议
}
