package com.jallenia.wallpaper.util

/**
 * Which screen a wallpaper is applied to. The last value sets both.
 */
enum class WallpaperType {
    DesktopWallpaper,//桌面壁纸
    LockWallpaper,//锁屏壁纸
    DesktopAndLockWallpaper//桌面和锁屏全设置
}
