package unnamed

import android.app.Application

/**
 * The running Application, set by App when it starts.
 */
object AppContext {
    lateinit var application: Application
}
