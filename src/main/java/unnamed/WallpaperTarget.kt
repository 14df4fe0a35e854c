package unnamed

import com.jallenia.wallpaper.util.WallpaperType

/**
 * DesktopAndLockWallpaper is its own value, not a combination of the other two.
 * The same three targets as WallpaperType, which WallpaperUtils sets.
 */
typealias WallpaperTarget = WallpaperType
