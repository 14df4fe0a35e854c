package com.jallenia.wallpaper.model

/**
 * One page of collected items of one type: [Item.urls] is the picture or video, [Item.urlList]
 * the pictures of a group.
 */
data class WallpaperListDataModel(val records: List<Item> = emptyList()) {
    data class Item(
        val id: Int = 0,
        val type: Int = 0,
        val name: String = "",
        val url: String = "",
        val urls: String = "",
        val videoCoverImageUrl: String = "",
        val urlList: List<String>? = null
    )
}
