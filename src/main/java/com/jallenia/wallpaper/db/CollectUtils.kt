/*
 * Wraps the favourites DAO behind callback functions. Each call starts a new coroutine on the IO
 * dispatcher, runs one or two DAO calls on RoomDbUtil's database, then launches a child coroutine
 * on Dispatchers.Main to pass the result to the caller's lambda. Inside the try blocks, failures
 * are printed and mapped to a fallback value (2, an empty list, false or 0), so the callback still
 * runs. No result is returned directly, and the launched jobs are not kept.
 */
package com.jallenia.wallpaper.db

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Reads and writes favourites on the IO dispatcher and delivers results on the main thread.
 */
object CollectUtils {

    /**
     * Result: 1 if already saved, 0 if inserted, 2 on error.
     */
    fun saveCollectDb(data: CollectBean, backResult: (Int) -> Unit) {
        // The url acts as the duplicate key: a count above zero for data.url reports 1 without
        // inserting. Saving the same wallpaper twice gives 0, then 1.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val countBody =
                    RoomDbUtil.instance.getDatabase().collectDao.getCountBody(data.url)
                if (countBody > 0) {
                    // This launch is a child of the IO coroutine, so the callback runs on the main
                    // thread after the DAO call has finished.
                    launch(Dispatchers.Main) {
                        backResult(1)
                    }
                } else {
                    RoomDbUtil.instance.getDatabase().collectDao.insert(data)
                    launch(Dispatchers.Main) {
                        backResult(0)
                    }
                }
            } catch (e: Exception) {
                // An exception from either the count query or the insert lands here and reports 2.
                e.printStackTrace()
                launch(Dispatchers.Main) {
                    backResult(2)
                }
            }
        }
    }

    fun getCollectDb(backResult: (List<CollectBean>) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val collectList = RoomDbUtil.instance.getDatabase().collectDao.getAll()
                launch(Dispatchers.Main) {
                    backResult(collectList)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                launch(Dispatchers.Main) {
                    // An empty list is sent on failure, so the caller sees the same result as
                    // having no favourites.
                    backResult(ArrayList())
                }
            }
        }
    }

    fun getCollectDb(type:Int,backResult: (List<CollectBean>) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Same flow as the unfiltered overload, but the type is passed to the DAO's
                // getAll.
                val collectList = RoomDbUtil.instance.getDatabase().collectDao.getAll(type)
                launch(Dispatchers.Main) {
                    backResult(collectList)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                launch(Dispatchers.Main) {
                    backResult(ArrayList())
                }
            }
        }
    }

    fun isCollectDb(url: String, backResult: (Boolean) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val countBody = RoomDbUtil.instance.getDatabase().collectDao.getCountBody(url)
            launch(Dispatchers.Main) {
                // True for any positive count of rows matching the url.
                backResult(countBody > 0)
            }
        }
    }

    fun cancelCollectDb(url: String, backResult: (Boolean) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                RoomDbUtil.instance.getDatabase().collectDao.deleteAllContent(url)

                launch(Dispatchers.Main) {
                    // True means deleteAllContent returned without throwing, not that a row was
                    // removed.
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

    fun clearCollectDb(backResult: (Boolean) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                RoomDbUtil.instance.getDatabase().collectDao.deleteAll()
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
     * A type of -1 counts all entries.
     */
    fun getCollectCountDb(type:Int,backResult: (Int) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Only -1 selects getCount. Any other value goes to getCountType, so type 3 counts
                // the rows of type 3.
                val count =  if(type == -1){
                    RoomDbUtil.instance.getDatabase().collectDao.getCount()
                }else{
                    RoomDbUtil.instance.getDatabase().collectDao.getCountType(type)
                }
                launch(Dispatchers.Main) {
                    backResult(count)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                launch(Dispatchers.Main) {
                    // A failure reports 0, which matches an empty table.
                    backResult(0)
                }
            }
        }
    }

}
