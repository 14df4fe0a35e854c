package com.jallenia.wallpaper.model

/** The emoticon or avatar classes (emots/getClassList, avatar/getClassList). */
data class MemeClassModel(val records: List<Item> = emptyList()) {
    data class Item(val id: Int = 0, val name: String = "")
}
