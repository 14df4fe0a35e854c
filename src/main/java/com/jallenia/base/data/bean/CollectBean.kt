package com.jallenia.base.data.bean

/**
 * One collected item. [type]: 1 video, 2 wallpaper, 3 avatar, 4 group, 5 emoticon; [url] is the
 * picture or video, [cover] and [cover2] its preview pictures, [groups] the pictures of a group.
 */
data class CollectBean(
    var type: Int = 0,
    val id: Int = 0,
    val name: String = "",
    val url: String = "",
    val cover: String = "",
    val cover2: String = "",
    val groups: MutableList<CollectGroupBean> = mutableListOf(),
    val collectNum: Int = 0,
    val userId: String = ""
) {
    /** A user's collect of one item, by its kind and id. */
    constructor(user_id: String, kind: String, item_id: String) :
        this(kind.toIntOrNull() ?: 0, item_id.toIntOrNull() ?: 0, userId = user_id)
}
