package com.jallenia.wallpaper.util

/** Switches of the avatar lists. */
object AppConfig {
    /** Avatars through avatar/getList (appClient 100001); off here: the lists use avatar/getAvatars. */
    fun isAvatarEnabled(): Boolean = false
}
