package unnamed

import android.graphics.Color

/**
 * Colours written as "#RRGGBB" or "#AARRGGBB".
 */
object ColorHelper {
    fun getColor(color: String): Int = Color.parseColor(color)
}
