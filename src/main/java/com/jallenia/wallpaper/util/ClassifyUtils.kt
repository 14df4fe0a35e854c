package com.jallenia.wallpaper.util

/**
 * Category data of the main screen. Nothing in this build keeps category data here: the pages load
 * their categories from the server.
 */
object ClassifyUtils {
    fun initData() {}
}
