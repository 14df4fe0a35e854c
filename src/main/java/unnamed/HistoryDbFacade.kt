/*
 * Runs history-log database work on the IO dispatcher and returns each result through a callback
 * launched on the main thread. Every method starts its own coroutine and calls the history DAO
 * from RoomDbUtil's database. Exceptions are printed and replaced by a fallback value, so no call
 * throws to its caller.
 */
package unnamed

import com.jallenia.wallpaper.db.HistoryBean
import com.jallenia.wallpaper.db.RoomDbUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object HistoryDbFacade {

    /** UserFragment reaches the object as `instance`. */
    val instance: HistoryDbFacade
        get() = this

    fun clearHistoryDb(backResult: (Boolean) -> Unit) {
        // Each call builds a new scope that nothing keeps, so the work cannot be cancelled from
        // outside.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                RoomDbUtil.instance.getDatabase().historyLogDao.deleteAll()
                launch(Dispatchers.Main) { backResult(true) }
            } catch (e: Exception) {
                e.printStackTrace()
                launch(Dispatchers.Main) { backResult(false) }
            }
        }
    }

    fun getHistoryDb(type: Int, backResult: (List<HistoryBean>) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            // With the flag set, types 3 and 4 are looked up swapped
            val queryType = if (FeatureFlags.isHistoryTypeSwapped()) {
                // For example, with the flag on, type 3 reads rows stored as 4; other types pass
                // through unchanged.
                when (type) {
                    3 -> 4
                    4 -> 3
                    else -> type
                }
            } else {
                type
            }
            try {
                val data = RoomDbUtil.instance.getDatabase().historyLogDao.getAll(queryType)
                launch(Dispatchers.Main) { backResult(data) }
            } catch (e: Exception) {
                e.printStackTrace()
                // On failure the caller gets an empty list, the same result as a type with no
                // rows.
                launch(Dispatchers.Main) { backResult(arrayListOf()) }
            }
        }
    }

    fun getHistoryCountDb(backResult: (Int) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val count = RoomDbUtil.instance.getDatabase().historyLogDao.getCount()
                launch(Dispatchers.Main) { backResult(count) }
            } catch (e: Exception) {
                e.printStackTrace()
                // A failed count reports 0, so callers cannot tell it from an empty table.
                launch(Dispatchers.Main) { backResult(0) }
            }
        }
    }

    fun saveHistoryDb(data: HistoryBean, backResult: (Boolean) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val count = RoomDbUtil.instance.getDatabase().historyLogDao.getCountBody(data.url)
                // Rows counted for this url are deleted before the insert, so saving a url again
                // replaces it rather than adding a second entry.
                if (count > 0) {
                    RoomDbUtil.instance.getDatabase().historyLogDao.deleteAllContent(data.url)
                }
                RoomDbUtil.instance.getDatabase().historyLogDao.insert(data)
                launch(Dispatchers.Main) { backResult(true) }
            } catch (e: Exception) {
                e.printStackTrace()
                launch(Dispatchers.Main) { backResult(false) }
            }
        }
    }
}
