package com.jallenia.wallpaper.ui.activity

import unnamed.FeatureFlags

/** The build's version kind (this build: the full wallpaper app). */
object ProjectConfig {
    fun isLiteVersion(): Boolean = FeatureFlags.isLiteVersion

    fun isHealthVersion(): Boolean = false

    fun isOtherLiteVersion(): Boolean = false
}
