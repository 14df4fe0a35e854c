/*
 * Reports the full physical display size in pixels, including system bar areas, via
 * Display.getRealSize on AppContext.application. width(), height() and both typealiases are other
 * names for the same two lookups.
 */
package unnamed

import android.content.Context
import android.graphics.Point
import android.view.WindowManager

object ScreenSizeHelper {

    /**
     * 获取屏幕的高度（绝对值）
     * @return 屏幕的高度（绝对值）
     */
    fun getScreenHeight(): Int {
        // Queried on every call, so values follow rotation: width and height swap between portrait
        // and landscape.
        val wm = AppContext.application.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val point = Point()
        val display = wm.defaultDisplay
        display.getRealSize(point)
        return point.y
    }

    /**
     * 获取屏幕的宽度（绝对值）
     * @return 屏幕的宽度（绝对值）
     */
    fun getScreenWidth(): Int {
        val wm = AppContext.application.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val point = Point()
        val display = wm.defaultDisplay
        display.getRealSize(point)
        return point.x
    }

    fun width(): Int = getScreenWidth()

    fun height(): Int = getScreenHeight()
}

typealias ScreenUtils = ScreenSizeHelper

typealias ScreenUtil = ScreenSizeHelper
