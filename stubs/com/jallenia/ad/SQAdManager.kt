// Stand-in for the maker's ad SDK (see SQAdBridge.kt): no ads are shown, and it keeps no
// back-from-background state of its own.
package com.jallenia.ad

object SQAdManager {
    @JvmStatic
    fun isFromBack(): Boolean = false

    @JvmStatic
    fun isShowAd(): Boolean = false
}
