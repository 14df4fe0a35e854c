package com.jallenia.wallpaper.util

/** dp to pixels: the shared helper. */
typealias DensityUtil = unnamed.DimenUtils
