package com.jallenia.base.data.bean

/** One picture of a collected group. */
data class CollectGroupBean(val id: String = "", val name: String = "", val url: String = "")
