package server

import com.jallenia.base.enums.ApplicationEnum
import java.nio.file.Paths

/** One stand-in server for the tests of a JVM; the app's network layer is pointed at it. */
object TestServer {
    val instance: WallpaperServer by lazy {
        WallpaperServer.start(Paths.get("stubs/server/data.json"), 0).also {
            System.setProperty(ApplicationEnum.BASE_URL_PROPERTY, it.baseUrl())
        }
    }
}
