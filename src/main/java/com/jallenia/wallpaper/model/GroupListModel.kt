package com.jallenia.wallpaper.model

/**
 * One page of groups (group/getList: [Item.url] the cover, [Item.picNum] the picture count) or of
 * the pictures of group [Item.groupId] (group/getChildren).
 */
data class GroupListModel(val records: List<Item> = emptyList()) {
    data class Item(
        val id: Int = 0,
        val name: String = "",
        val url: String = "",
        val picNum: Int = 0,
        val groupId: Int = 0
    )
}
