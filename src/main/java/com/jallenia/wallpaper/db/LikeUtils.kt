/*
 * Wraps the like table's DAO in callback-style helpers that keep database work off the main
 * thread. Each method starts a coroutine on the IO dispatcher, gets the database from
 * RoomDbUtil.instance, runs one or two likeDao calls, then launches a child coroutine on the Main
 * dispatcher to pass the result to backResult, so callers can update views directly. The object
 * keeps no state of its own. Most methods catch exceptions and report a fallback value instead.
 */
package com.jallenia.wallpaper.db

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object LikeUtils {
    /**
     * Reports whether any row exists for url: a count of 0 gives false, and a count of 2 gives
     * true.
     */
    fun isLikeDb(url: String, backResult: (Boolean) -> Unit) {
        // A new scope is created on every call, so the work is not tied to any caller's lifecycle
        // and is not cancelled with it.
        CoroutineScope(Dispatchers.IO).launch {
            val countBody = RoomDbUtil.instance.getDatabase().likeDao.getCountBody(url)
            launch(Dispatchers.Main) {
                backResult(countBody > 0)
            }
        }
    }

    /**
     * Result codes are 0 after a new insert, 1 when a row with the same url already exists and
     * nothing is written, and 2 when any step throws.
     */
    fun saveLikeDb(data: LikeBean, backResult: (state: Int) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val countBody =
                    RoomDbUtil.instance.getDatabase().likeDao.getCountBody(data.url)
                // Because url acts as the key, saving the same url a second time writes nothing
                // and reports 1.
                if (countBody > 0) {
                    //已存在
                    launch(Dispatchers.Main) {
                        backResult(1)
                    }
                } else {
                    RoomDbUtil.instance.getDatabase().likeDao.insert(data)
                    launch(Dispatchers.Main) {
                        backResult(0)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                launch(Dispatchers.Main) {
                    backResult(2)
                }
            }
        }
    }

    /**
     * Removes the rows whose url matches through deleteAllContent, reporting true on success and
     * false if the delete throws.
     */
    fun cancelLikeDb(
        url: String,
        backResult: (state: Boolean) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                RoomDbUtil.instance.getDatabase().likeDao.deleteAllContent(url)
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

    /**
     * Returns the rows of one type. A failure is delivered as an empty list, so callers cannot
     * tell it apart from a type with no entries.
     */
    fun getLikeTypeDb(
        type: Int,
        backResult: (List<LikeBean>) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val data = RoomDbUtil.instance.getDatabase().likeDao.getAll(type)
                launch(Dispatchers.Main) {
                    backResult(data)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                launch(Dispatchers.Main) {
                    backResult(ArrayList())
                }
            }
        }
    }

    /**
     * Works like getLikeTypeDb but reads rows of every type.
     */
    fun getLikeDb(
        backResult: (List<LikeBean>) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val all = RoomDbUtil.instance.getDatabase().likeDao.getAll()
                launch(Dispatchers.Main) {
                    backResult(all)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                launch(Dispatchers.Main) {
                    backResult(ArrayList())
                }
            }
        }
    }

    /**
     * Empties the like table and reports false only when deleteAll throws.
     */
    fun clearLikeDb(
        backResult: (Boolean) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                RoomDbUtil.instance.getDatabase().likeDao.deleteAll()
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

    /**
     * A failed count reports 0, the same as an empty table.
     */
    fun getLikeCountDb(
        type: Int,
        backResult: (count: Int) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // -1 counts every entry, any other value counts only that type
                val count =
                    if (type == -1) RoomDbUtil.instance.getDatabase().likeDao.getCount() else RoomDbUtil.instance.getDatabase().likeDao.getCountType(
                        type
                    )
                launch(Dispatchers.Main) {
                    backResult(count)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                launch(Dispatchers.Main) {
                    backResult(0)
                }
            }
        }
    }
}
