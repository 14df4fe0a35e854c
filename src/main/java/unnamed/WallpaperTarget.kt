package unnamed

/**
 * DesktopAndLockWallpaper is its own value, not a combination of the other two.
 */
enum class WallpaperTarget{
    DesktopWallpaper, LockWallpaper, DesktopAndLockWallpaper
}
