package com.jallenia.wallpaper.adapter

/** What became of a feed ad asked for with BaseActivity.loadAd. */
open class AdLoadCallback {
    open fun onAdLoadSuccess() {}

    open fun onAdFailed(code: Int, message: String?) {}
}
