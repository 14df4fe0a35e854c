package com.jallenia.wallpaper.network

import com.jallenia.wallpaper.net.ApiWallpaperService
import com.jallenia.wallpaper.net.apiWallpaper

/** The app's service under the name the list view models reach it by. */
object ApiClient {
    fun apiService(): ApiWallpaperService = apiWallpaper
}
