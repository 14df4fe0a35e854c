package unnamed

import android.app.Application
import com.didichuxing.doraemonkit.util.Utils

/**
 * The app's toasts; [a] readies them for the app.
 */
object o70 {
    fun a(app: Application) = Utils.init(app)
}
