package unnamed

import android.app.Application
import com.didichuxing.doraemonkit.util.Utils

/**
 * The app's toasts; [init] readies them for the app.
 */
object AppToast {
    fun init(app: Application) = Utils.init(app)
}
