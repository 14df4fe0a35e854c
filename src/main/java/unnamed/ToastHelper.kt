package unnamed

import com.didichuxing.doraemonkit.util.ToastUtils

/**
 * Shows short toasts, at the gravity last set.
 */
object ToastHelper {
    fun show(text: String) {
        ToastUtils.showShort(text)
    }

    fun setGravity(gravity: Int, xOffset: Int, yOffset: Int) {
        ToastUtils.getDefaultMaker().setGravity(gravity, xOffset, yOffset)
    }
}
