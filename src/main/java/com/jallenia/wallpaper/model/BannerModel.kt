package com.jallenia.wallpaper.model

/** A banner picture. */
data class BannerModel(val url: String = "")
