package unnamed

import android.app.Application

/**
 * Readies the shared modules for the running app.
 */
object AppInitializer {
    fun initialize(app: Application) {
        AppContext.application = app
    }
}
