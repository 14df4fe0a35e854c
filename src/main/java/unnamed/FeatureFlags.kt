/*
 * Holds the build's switches as fixed answers. Four return true (isWallpaperMode,
 * isCollectEnabled, isEnabled, isNewLayout), and every other switch returns false. No switch is
 * read from the device or from storage, so changing a behaviour for this build means changing a
 * return value here. Most switches are functions, but isLiteVersion is a property, so callers read
 * it without parentheses.
 */
package unnamed

/**
 * The build's switches: which app mode the main screen builds (wallpaper mode: home, wallpapers,
 * live wallpapers, mine) and the look and behaviour flags that the screens ask for. This build turns
 * on wallpaper mode alone, the collect calls by type (isEnabled), the Mine tab's collect count
 * (isCollectEnabled) and the emoticon page that opens on the tab it is given (isNewLayout).
 */
object FeatureFlags {

    /**
     * Returns the object itself, so FeatureFlags.instance.isX() and FeatureFlags.isX() reach the
     * same single object.
     */
    val instance: FeatureFlags
        get() = this

    /**
     * This is the only app-mode switch turned on. isDefaultMode, isDesktopMode,
     * isFreeWallpaperMode, isInterestMode, isLiveWallpaperMode, isLiveClassifyMode and
     * isSimpleMode all return false.
     */
    fun isWallpaperMode(): Boolean = true

    val isLiteVersion: Boolean = false

    /**
     * Every ad switch is off. This one, showAd, isHideAdEntry, isLowAdDensity, isSparseAdMode and
     * the share-ad flavours all return false.
     */
    fun isAdEnabled(): Boolean = false

    fun isAvatarDisabled(): Boolean = false

    fun isAvatarLocked(): Boolean = false

    /**
     * The tab theme switches (black, bold, checked, divider, gradient, orange, red, selected and
     * selected-divider) all return false.
     */
    fun isBlackTextTabTheme(): Boolean = false

    fun isBlackTitleStyle(): Boolean = false

    /**
     * The colour flavours and styles (blossom, blue, coral, cyan, green, indigo, magenta, peach,
     * pink, purple, red, rose, and styles A to I) all return false, so none of those looks is
     * picked.
     */
    fun isBlossomFlavor(): Boolean = false

    fun isBlueFlavor(): Boolean = false

    fun isBlueStyle(): Boolean = false

    fun isBoldTextTabTheme(): Boolean = false

    /**
     * The device-type switches (car, fold, foldable, tablet, TV, watch, large and small screen)
     * are fixed at false here rather than detected from the device.
     */
    fun isCarDevice(): Boolean = false

    /**
     * The layout switches (card, large card, grid, list, staggered, round corner, single, two and
     * three column) all return false.
     */
    fun isCardLayout(): Boolean = false

    fun isCheckedTabTheme(): Boolean = false

    fun isClassifyFixedHeight(): Boolean = false

    /**
     * Turns on the Mine tab's collect count. isCollectShown is a separate switch and stays false.
     */
    fun isCollectEnabled(): Boolean = true

    fun isCollectShown(): Boolean = false

    fun isCompactCover(): Boolean = false

    fun isCompactMode(): Boolean = false

    fun isCompactStyle(): Boolean = false

    fun isCoralFlavor(): Boolean = false

    fun isCyanStyle(): Boolean = false

    fun isDarkBarFlavor(): Boolean = false

    fun isDarkBarNoMarginFlavor(): Boolean = false

    fun isDarkBarShareAdFlavor(): Boolean = false

    fun isDefaultMode(): Boolean = false

    fun isDenseStyle(): Boolean = false

    fun isDesktopMode(): Boolean = false

    fun isDividerTabTheme(): Boolean = false

    fun isDynamic(): Boolean = false

    fun isEmojiFeatureEnabled(): Boolean = false

    fun isEnabled(): Boolean = true

    fun isFirstTier(): Boolean = false

    fun isFoldDevice(): Boolean = false

    fun isFoldable(): Boolean = false

    fun isFreeWallpaperMode(): Boolean = false

    fun isFullScreen(): Boolean = false

    fun isFullScreenEnabled(): Boolean = false

    fun isGradientTabTheme(): Boolean = false

    fun isGreenFlavor(): Boolean = false

    fun isGreenStyle(): Boolean = false

    fun isGridLayout(): Boolean = false

    fun isGroupEnabled(): Boolean = false

    fun isHeadTypeFlavor(): Boolean = false

    fun isHideAdEntry(): Boolean = false

    fun isHistoryTypeSwapped(): Boolean = false

    /**
     * None of the immersive or full-screen switches is on, and neither are the status bar,
     * transparent bar or top bar overlay switches.
     */
    fun isImmersive(): Boolean = false

    fun isImmersiveEnabled(): Boolean = false

    fun isImmersiveStatusBar(): Boolean = false

    fun isImmersiveTop(): Boolean = false

    fun isIndigoFlavor(): Boolean = false

    fun isInterestMode(): Boolean = false

    fun isLargeCardLayout(): Boolean = false

    fun isLargeScreen(): Boolean = false

    fun isLightStatusBar(): Boolean = false

    fun isListLayout(): Boolean = false

    fun isLiveClassifyMode(): Boolean = false

    fun isLiveWallpaperMode(): Boolean = false

    fun isLowAdDensity(): Boolean = false

    fun isMagentaFlavor(): Boolean = false

    fun isNarrowSpacingStyle(): Boolean = false

    fun isNewLayout(): Boolean = true

    fun isOrangeTextTabTheme(): Boolean = false

    fun isPeachFlavor(): Boolean = false

    fun isPinkFlavor(): Boolean = false

    fun isPinkStyle(): Boolean = false

    fun isPrimaryTheme(): Boolean = false

    fun isPurpleFlavor(): Boolean = false

    fun isPurpleStyle(): Boolean = false

    fun isRedFlavor(): Boolean = false

    fun isRedStyle(): Boolean = false

    fun isRedTextTabTheme(): Boolean = false

    fun isReversed(): Boolean = false

    fun isRoseFlavor(): Boolean = false

    fun isRoundCornerLayout(): Boolean = false

    fun isRoundedCorners(): Boolean = false

    fun isSearchTabStyle(): Boolean = false

    fun isSearchTextStyle(): Boolean = false

    /**
     * Neither search version switch is on, because isSearchV2 and isSearchV3 both return false.
     */
    fun isSearchV2(): Boolean = false

    fun isSearchV3(): Boolean = false

    fun isSecondaryTheme(): Boolean = false

    fun isSelectedDividerTabTheme(): Boolean = false

    fun isSelectedTabTheme(): Boolean = false

    fun isShareAdFlavor(): Boolean = false

    fun isShareAdOnlyFlavor(): Boolean = false

    fun isSimpleMode(): Boolean = false

    fun isSingleColumn(): Boolean = false

    fun isSinglePage(): Boolean = false

    fun isSmallScreen(): Boolean = false

    fun isSparseAdMode(): Boolean = false

    fun isSquareImages(): Boolean = false

    fun isStaggeredLayout(): Boolean = false

    fun isStyleA(): Boolean = false

    fun isStyleB(): Boolean = false

    fun isStyleC(): Boolean = false

    fun isStyleD(): Boolean = false

    fun isStyleE(): Boolean = false

    fun isStyleF(): Boolean = false

    fun isStyleG(): Boolean = false

    fun isStyleH(): Boolean = false

    fun isStyleI(): Boolean = false

    fun isSwapEnabled(): Boolean = false

    fun isTabDividerStyle(): Boolean = false

    fun isTabStyle(): Boolean = false

    fun isTablet(): Boolean = false

    fun isTertiaryTheme(): Boolean = false

    fun isThreeColumn(): Boolean = false

    fun isThreeColumnStyle(): Boolean = false

    fun isTitleAllowed(): Boolean = false

    fun isTitleHidden(): Boolean = false

    fun isTopBarOverlay(): Boolean = false

    fun isTopMarginAdjusted(): Boolean = false

    fun isTransparentBarEnabled(): Boolean = false

    fun isTvDevice(): Boolean = false

    fun isTwoColumn(): Boolean = false

    fun isWallpaperTypeFlavor(): Boolean = false

    fun isWatchDevice(): Boolean = false

    fun showAd(): Boolean = false

    fun showFirstTag(): Boolean = false

    fun showGroupBrackets(): Boolean = false

    fun showName(): Boolean = false

    /**
     * This title switch returns false, as do isTitleAllowed, isTitleHidden and isBlackTitleStyle.
     */
    fun useFullHeightTitle(): Boolean = false

}
