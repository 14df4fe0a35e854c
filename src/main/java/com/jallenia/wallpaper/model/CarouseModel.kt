package com.jallenia.wallpaper.model

/** The banners (center/getCarousel). */
data class CarouseModel(val records: List<BannerModel> = emptyList())
