package server

import com.jallenia.base.enums.ApplicationEnum
import java.nio.file.Paths

/**
 * One stand-in server for the tests of a JVM; the app's network layer is pointed at it, and URL
 * connections are Android's (AndroidHttp).
 */
object TestServer {
    private var running: WallpaperServer? = null

    val instance: WallpaperServer
        get() = running ?: run {
            AndroidHttp.install()
            WallpaperServer.start(Paths.get("stubs/server/data.json"), 0).also {
                System.setProperty(ApplicationEnum.BASE_URL_PROPERTY, it.baseUrl())
                running = it
            }
        }

    /** Runs [block] with the server stopped (requests fail), then starts a fresh one on its port. */
    fun down(block: () -> Unit) {
        val port = instance.port()
        instance.stop()
        try {
            block()
        } finally {
            running = WallpaperServer.start(Paths.get("stubs/server/data.json"), port)
        }
    }
}

/** Runs the main looper until [condition] holds: the app's requests answer on other threads. */
fun waitFor(what: String = "", condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out $what" }
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        Thread.sleep(20)
    }
}
