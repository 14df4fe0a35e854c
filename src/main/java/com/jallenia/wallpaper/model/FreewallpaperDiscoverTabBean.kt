package com.jallenia.wallpaper.model

import java.io.Serializable

/** A discover row: its kind, its items and whether its ad has been shown. */
data class FreewallpaperDiscoverTabBean(
    val type: FreewallpaperDiscoverTabType,
    val data: List<FreewallpaperDiscoverTabRecord>,
    var isShowAd: Boolean = false
) : Serializable
