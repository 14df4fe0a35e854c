package com.jallenia.wallpaper.model

/** One page of search results (search/getList). */
data class SearchModel(val records: List<BaseRecords> = emptyList())
