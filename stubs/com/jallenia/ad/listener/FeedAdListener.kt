// Stand-in for the maker's ad SDK (see SQAdBridge.kt): callbacks of a feed ad.
package com.jallenia.ad.listener

interface FeedAdListener {
    fun onAdShow() {}

    fun onAdClose() {}
}
