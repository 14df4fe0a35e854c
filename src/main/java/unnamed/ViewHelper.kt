package unnamed

import android.widget.TextView
import androidx.annotation.DrawableRes

/**
 * The page tabs' divider: an image under the selected tab's text.
 */
object ViewHelper {
    fun setDivider(textView: TextView, @DrawableRes divider: Int) {
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, divider)
    }

    fun clearDivider(textView: TextView) {
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }
}
