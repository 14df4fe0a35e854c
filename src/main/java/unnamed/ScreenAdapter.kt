package unnamed

import android.app.Activity
import android.util.DisplayMetrics

/**
 * Scales an activity's density so that its screen is [DESIGN_WIDTH_DP] dp wide, the width the
 * layouts are drawn for.
 */
class ScreenAdapter private constructor() {
    fun adapt(activity: Activity) {
        val metrics = activity.resources.displayMetrics
        val density = metrics.widthPixels / DESIGN_WIDTH_DP
        metrics.scaledDensity = metrics.scaledDensity / metrics.density * density
        metrics.density = density
        metrics.densityDpi = (DisplayMetrics.DENSITY_DEFAULT * density).toInt()
    }

    companion object {
        private const val DESIGN_WIDTH_DP = 360f
        val instance = ScreenAdapter()
    }
}
