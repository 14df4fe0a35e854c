package server

import com.jallenia.base.enums.ApplicationEnum
import java.nio.file.Paths

/**
 * One stand-in server for the tests of a JVM; the app's network layer is pointed at it, and URL
 * connections are Android's (AndroidHttp).
 */
object TestServer {
    val instance: WallpaperServer by lazy {
        AndroidHttp.install()
        WallpaperServer.start(Paths.get("stubs/server/data.json"), 0).also {
            System.setProperty(ApplicationEnum.BASE_URL_PROPERTY, it.baseUrl())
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
