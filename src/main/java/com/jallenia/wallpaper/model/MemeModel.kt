package com.jallenia.wallpaper.model

/** One page of emoticons (emots/getList). */
data class MemeModel(val records: List<Item> = emptyList()) {
    data class Item(val id: Int = 0, val url: String = "")
}
