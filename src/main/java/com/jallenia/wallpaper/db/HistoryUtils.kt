/*
 * Runs Room history DAO calls off the main thread and hands results back through callbacks instead
 * of suspend functions. Each method launches a coroutine in a new IO-dispatcher scope, makes its
 * DAO calls, then launches a main-dispatcher child to invoke the callback. Exceptions are printed
 * and reported as a fallback value: false, an empty list or zero.
 */
package com.jallenia.wallpaper.db

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object HistoryUtils {

    fun saveHistoryDb(data: HistoryBean, backResult: (Boolean) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Deleting rows with the same url before inserting means saving an already-listed
                // url leaves one new entry rather than a duplicate; the count check skips the
                // delete when none exist.
                if (RoomDbUtil.instance.getDatabase().historyLogDao.getCountBody(data.url)>0) {
                    RoomDbUtil.instance.getDatabase().historyLogDao.deleteAllContent(data.url)
                }
                RoomDbUtil.instance.getDatabase().historyLogDao.insert(data)
                // This child coroutine runs the callback on the main dispatcher so it may update
                // UI.
                launch(Dispatchers.Main) {
                    backResult(true)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                launch(Dispatchers.Main) {
                    backResult(false)
                }
            }
        }
    }

    fun getHistoryDb(backResult: (List<HistoryBean>) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val all = RoomDbUtil.instance.getDatabase().historyLogDao.getAll()
                launch(Dispatchers.Main) {
                    backResult(all)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                launch(Dispatchers.Main) {
                    // A failed query yields an empty list, so callers cannot tell an error from no
                    // history.
                    backResult(arrayListOf())
                }
            }
        }
    }

    /**
     * Like the overload above, but passes type to the DAO query.
     */
    fun getHistoryDb(type: Int, backResult: (List<HistoryBean>) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val all = RoomDbUtil.instance.getDatabase().historyLogDao.getAll(type)
                launch(Dispatchers.Main) {
                    backResult(all)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                launch(Dispatchers.Main) {
                    backResult(arrayListOf())
                }
            }
        }
    }

    fun getHistoryCountDb(backResult: (Int) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val count = RoomDbUtil.instance.getDatabase().historyLogDao.getCount()
                launch(Dispatchers.Main) {
                    backResult(count)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                launch(Dispatchers.Main) {
                    // Zero is reported both for an empty table and for a failed count.
                    backResult(0)
                }
            }
        }
    }


    fun clearHistoryDb(backResult: (Boolean) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                RoomDbUtil.instance.getDatabase().historyLogDao.deleteAll()
                launch(Dispatchers.Main) {
                    // True only means deleteAll returned without throwing.
                    backResult(true)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                launch(Dispatchers.Main) {
                    backResult(false)
                }
            }
        }
    }

}
