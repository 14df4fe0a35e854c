/*
 * Ad identifiers for the app and for feed, reward, full-screen, splash and interstitial slots.
 */
package com.jallenia.wallpaper.constant

object AdConstant {

    const val AD_APP = "YOUR_AD_APP_ID"

    const val AD_FEED = "YOUR_AD_FEED_ID"

    const val AD_REWARD = "YOUR_AD_REWARD_ID"

    const val AD_FULL = "YOUR_AD_FULL_ID"

    const val AD_SPLASH = "YOUR_AD_SPLASH_ID"

    const val AD_INSERT = "YOUR_AD_INSERT_ID"

}
