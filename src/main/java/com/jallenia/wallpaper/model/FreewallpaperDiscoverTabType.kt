package com.jallenia.wallpaper.model

/** The rows of the discover tab, with their titles. */
enum class FreewallpaperDiscoverTabType(val title: String) {
    GUESS_LIKE("猜你喜欢"),
    DAILY_SELECTED("每日精选"),
    HOT_VIDEO("热门视频"),
    HOT_AVATAR("热门头像"),
    HOT_EMOTICON("热门表情")
}
