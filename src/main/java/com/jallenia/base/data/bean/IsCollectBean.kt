package com.jallenia.base.data.bean

/** Whether the user has collected an item. */
data class IsCollectBean(val isCollect: Boolean = false)
