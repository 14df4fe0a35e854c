package com.jallenia.wallpaper.model

/** One page of avatars (avatar/getList). */
data class AvartsModel(val records: List<Item> = emptyList()) {
    data class Item(val id: Int = 0, val url: String = "")
}
