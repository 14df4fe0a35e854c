package server

import com.jallenia.base.enums.ApplicationEnum
import java.nio.file.Path
import java.nio.file.Paths

/**
 * One stand-in server for the tests of a JVM; the app's network layer is pointed at it, and URL
 * connections are Android's (AndroidHttp).
 */
object TestServer {
    private var server: WallpaperServer? = null

    val instance: WallpaperServer
        get() = server ?: run {
            AndroidHttp.install()
            WallpaperServer.start(Paths.get("stubs/server/data.json"), 0).also {
                System.setProperty(ApplicationEnum.BASE_URL_PROPERTY, it.baseUrl())
                server = it
            }
        }

    /**
     * Runs [block] with the stand-in stopped, or with one over [data] in its place, then serves the
     * usual data again on the same port (a new stand-in: the users and collects made before are gone).
     */
    fun <T> replaced(data: Path? = null, block: () -> T): T {
        val port = instance.port()
        instance.stop()
        val other = data?.let { WallpaperServer.start(it, port) }
        try {
            return block()
        } finally {
            other?.stop()
            server = WallpaperServer.start(Paths.get("stubs/server/data.json"), port)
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
