// Stand-in for the maker's ad SDK (see SQAdBridge.kt): the ad configuration an app hands to it.
package com.jallenia.ad.config

class AdConfig(val appId: String)
