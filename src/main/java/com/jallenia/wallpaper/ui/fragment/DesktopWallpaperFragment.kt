package com.jallenia.wallpaper.ui.fragment

import androidx.fragment.app.Fragment

/**
 * A page of a mode this build does not select (see FeatureFlags); it holds only what MainActivity
 * calls.
 */
class DesktopWallpaperFragment : Fragment() {

    companion object {
        fun newInstance(type: Int): DesktopWallpaperFragment = DesktopWallpaperFragment()
    }
}
