// Stand-in for the maker's ad SDK (com.jallenia.ad), which is not rebuilt: it shows no ad and reports
// each ad as shown and closed at once (a reward video: shown, rewarded, closed), so callers go on.
package com.jallenia.ad

import android.app.Activity
import android.view.ViewGroup
import com.jallenia.ad.listener.FeedAdListener

class SQAdBridge(private val activity: Activity?) {

    fun startInterstitial(activity: Activity, onShow: () -> Unit = {}, onClose: () -> Unit = {}) {
        onShow()
        onClose()
    }

    fun startFull(
        activity: Activity,
        onShow: () -> Unit = {},
        onClose: () -> Unit = {},
        postDelayedEvent: () -> Unit = {}
    ) {
        onShow()
        onClose()
        postDelayedEvent()
    }

    fun startFeed(
        activity: Activity,
        container: ViewGroup?,
        listener: FeedAdListener = object : FeedAdListener {},
        consumeFreq: Boolean = true
    ) {
        listener.onAdShow()
        listener.onAdClose()
    }

    fun startRewardVideo(
        adActivity: Activity,
        onShow: () -> Unit = {},
        onInValid: () -> Unit = {},
        onReward: () -> Unit = {},
        consumeFreq: Boolean = false,
        isJump: Boolean = false,
        finishCallback: () -> Unit = {}
    ) {
        onShow()
        onReward()
        finishCallback()
    }

    fun startHotLaunchSplash(
        activity: Activity,
        container: ViewGroup,
        onShow: () -> Unit = {},
        onClose: (() -> Unit)?
    ) {
        onShow()
        onClose?.invoke()
    }
}
