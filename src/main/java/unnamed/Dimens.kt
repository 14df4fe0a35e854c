/*
 * Converts dp and sp to pixels by multiplying by a density and adding 0.5 before truncating, so
 * results round to the nearest pixel. Overloads without a Context use the system display metrics,
 * and those with one use that Context's metrics.
 */
package unnamed

import android.content.Context
import android.content.res.Resources

/**
 * Converts dp to pixels with the display density.
 */
object DimenUtils {
    fun dp(dp: Int): Int = dp(dp.toFloat())

    /**
     * Example: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, so 28 px.
     */
    fun dp(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    fun dp2px(dp: Int): Int = dp(dp)

    fun dp2px(dp: Int, context: Context): Int = dpToPx(dp, context)

    fun dpToPx(dp: Int): Int = dp(dp)

    fun dpToPx(dp: Float): Int = dp(dp)

    fun dpToPx(dp: Int, context: Context): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    fun spToPx(sp: Int, context: Context): Int = (sp * context.resources.displayMetrics.scaledDensity + 0.5f).toInt()
}

typealias DensityUtils = DimenUtils

typealias SizeUtils = DimenUtils

typealias DimensionHelper = DimenUtils

typealias DimenUtil = DimenUtils

typealias PxUtils = DimenUtils

fun Int.DP2PX(context: Context): Int = DimenUtils.dpToPx(this, context)

val Int.dp: Int
    get() = DimenUtils.dp(this)
