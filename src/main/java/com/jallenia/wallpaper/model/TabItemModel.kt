package com.jallenia.wallpaper.model

/** A search tab: its title and the search type it asks for. */
data class TabItemModel(val title: String, val type: Int)
