package com.jallenia.base.data.bean

/** One page of collected items. */
data class CollectListBean(val records: MutableList<CollectBean> = mutableListOf())
