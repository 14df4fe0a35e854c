package com.jallenia.wallpaper.event

/**
 * Posted when the user signs in or the user's info changes.
 */
data class LoginEvent(val isLogin: Boolean)
