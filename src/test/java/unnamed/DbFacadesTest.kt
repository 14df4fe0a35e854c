/*
 * Robolectric tests of the download-log and history facades over the Room database that RoomDbUtil
 * opens. Each test starts from empty tables. Every facade call goes through await, which keeps
 * running the main looper until the facade's callback has delivered a value. The tests pin down
 * four rules: a second save for an already logged URL or page replaces the first, records are
 * listed only under their own type, lists are newest first by time, and clearing brings the count
 * to 0.
 */
package unnamed

import android.os.Looper
import com.jallenia.wallpaper.db.DownloadLogBean
import com.jallenia.wallpaper.db.HistoryBean
import com.jallenia.wallpaper.db.RoomDbUtil
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DbFacadesTest {

    @Before
    fun openAndEmpty() {
        // Opens the database with the application context before any facade call. @Before runs
        // this ahead of every test.
        RoomDbUtil.instance.initDb(RuntimeEnvironment.getApplication())
        // Empties both tables so that counts start at 0. The true result also confirms that the
        // callback reported success.
        assertEquals(true, await { DownloadLogRepository.clearDownloadDb(it) })
        assertEquals(true, await { HistoryDbFacade.clearHistoryDb(it) })
    }

    @Test
    fun aDownloadIsLoggedOncePerUrlAndListedByItsOwnTypeNewestFirst() {
        val first = DownloadLogBean(type = 2, title = "", url = "u1", time = 1L, imageId = "7")
        assertEquals(true, await { DownloadLogRepository.saveDownloadDb(first, it) })
        // Same url u1 as first, with a later time. It is set through name and wallpaperId, yet
        // below it is read back as imageId "8".
        val again = DownloadLogBean(type = 2, name = "", url = "u1", time = 2L, wallpaperId = "8")
        assertEquals(true, await { DownloadLogRepository.saveDownloadDb(again, it) })
        val head = DownloadLogBean(type = 4, name = "", url = "u2", time = 3L, wallpaperId = "9")
        assertEquals(true, await { DownloadLogRepository.saveDownloadDb(head, it) })

        // Three saves but only two URLs, so the count is 2: the u1 record was replaced rather than
        // added.
        assertEquals(2, await<Int> { DownloadLogRepository.instance.getDownloadCountDb(it) })
        val wallpapers = await { DownloadLogRepository.getDownloadDb(2, it) }
        // Only the newer u1 record remains: "8", not "7".
        assertEquals(listOf("8"), wallpapers.map { it.imageId })
        // The swap flag is off: asking for type 3 does not return the type 4 record.
        assertEquals(0, await { DownloadLogRepository.getDownloadDb(3, it) }.size)
        // The type 4 record is listed under its own type.
        assertEquals(listOf("u2"), await { DownloadLogRepository.getDownloadDb(4, it) }.map { it.url })

        val later = DownloadLogBean(type = 2, title = "", url = "u3", time = 4L, imageId = "10")
        assertEquals(true, await { DownloadLogRepository.saveDownloadDb(later, it) })
        // Newest first by time: u3 at time 4 comes before u1 at time 2.
        assertEquals(listOf("10", "8"), await { DownloadLogRepository.getDownloadDb(2, it) }.map { it.imageId })
    }

    @Test
    fun historyKeepsTheLatestVisitOfEachPageNewestFirstAndClears() {
        val image = HistoryBean(type = 2, url = "u1", title = "", time = 1L, imageId = "7")
        assertEquals(true, await { HistoryDbFacade.saveHistoryDb(image, it) })
        // Its content "u1" names the same page as image's url, so this later visit replaces that
        // entry.
        val head = HistoryBean(type = 2, content = "u1", name = "", time = 2L, wallpaperId = "8")
        assertEquals(true, await { HistoryDbFacade.saveHistoryDb(head, it) })
        // A type 3 group entry. Its urls and cover come back as url and coverUrl, checked at the
        // groups assertion.
        val group = HistoryBean(type = 3, urls = "[]", cover = "c", time = 3L, historyName = "g", groupId = "5")
        assertEquals(true, await { HistoryDbFacade.saveHistoryDb(group, it) })

        // Three saves give 2 entries: the two u1 visits count once, plus the group.
        assertEquals(2, await<Int> { HistoryDbFacade.instance.getHistoryCountDb(it) })
        assertEquals(listOf("8"), await { HistoryDbFacade.getHistoryDb(2, it) }.map { it.imageId })
        val groups = await { HistoryDbFacade.getHistoryDb(3, it) }
        assertEquals(listOf("[]" to "c"), groups.map { it.url to it.coverUrl })
        // A type with no entries gives an empty list, and the callback still fires.
        assertEquals(0, await { HistoryDbFacade.getHistoryDb(4, it) }.size)
        val later = HistoryBean(type = 2, url = "u3", title = "", time = 4L, imageId = "10")
        assertEquals(true, await { HistoryDbFacade.saveHistoryDb(later, it) })
        assertEquals(listOf("10", "8"), await { HistoryDbFacade.getHistoryDb(2, it) }.map { it.imageId })

        assertEquals(true, await { HistoryDbFacade.clearHistoryDb(it) })
        // Clearing leaves the count at 0.
        assertEquals(0, await<Int> { HistoryDbFacade.getHistoryCountDb(it) })
    }

    /** Runs a facade call and the main-thread callback it posts; returns what the callback got. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> await(call: ((T) -> Unit) -> Unit): T {
        // A private sentinel, so a callback that delivers null still counts as delivered.
        val none = Any()
        var result: Any? = none
        call { result = it }
        val end = System.currentTimeMillis() + 10_000
        // Polls every 5 ms for up to 10 seconds. Each round runs the tasks posted to the main
        // looper, which is where the facades post their callbacks.
        while (result === none && System.currentTimeMillis() < end) {
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // After 10 seconds without a callback, this fails with "no callback".
        check(result !== none) { "no callback" }
        // The cast is unchecked: T is taken on trust from the call's callback type.
        return result as T
    }
}
