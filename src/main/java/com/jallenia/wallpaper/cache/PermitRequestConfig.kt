/*
 * Bundles the required result listener with optional explain and rationale listeners for
 * CachePermitHelper.requestPermit.
 */
package com.jallenia.wallpaper.cache

import com.didichuxing.doraemonkit.util.PermissionUtils

class PermitRequestConfig(
    val onCachePermitListener: OnCachePermitListener,
    val onExplainListener: PermissionUtils.OnExplainListener? = null,
    val onRationaleListener: PermissionUtils.OnRationaleListener? = null,
)
