/*
 * Runs download-log database work off the main thread and reports results through callbacks. Each
 * method starts a new IO coroutine scope, gets the DAO through RoomDbUtil.instance, runs its
 * query, then launches a child coroutine on the Main dispatcher to call the callback. Exceptions
 * are caught, printed and turned into a fallback value (false, 0 or an empty list). Separate calls
 * do not wait for one another, so their callbacks may arrive in any order.
 */
package com.jallenia.wallpaper.db

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object DownloadUtils {
    /**
     * 删除下载日志
     */
    fun clearDownloadDb(backResult : (Boolean) -> Unit) {
        // Each call builds its own scope, so this work is not tied to the caller's lifecycle and
        // is not cancelled with it.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                RoomDbUtil.instance.getDatabase().getDownloadLogDao().deleteAll()
                // The callback runs on the Main dispatcher, so it can touch the UI. It runs in a
                // separately launched coroutine, so an exception thrown by the callback is not
                // caught by this try.
                this.launch(Dispatchers.Main) {
                    backResult(true)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                this.launch(Dispatchers.Main) {
                    backResult(false)
                }
            }
        }
    }

    /**
     * 获取下载日志数量
     */
    fun getDownloadCountDb(backResult : (Int) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val data = RoomDbUtil.instance.getDatabase().getDownloadLogDao().getCount()
                this.launch(Dispatchers.Main) {
                    backResult(data)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                this.launch(Dispatchers.Main) {
                    // A failure reports 0, which looks the same to the caller as an empty table.
                    backResult(0)
                }
            }
        }
    }

    /**
     * 获取下载日志
     */
    fun getDownloadDb(backResult : (List<DownloadLogBean>) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val data = RoomDbUtil.instance.getDatabase().getDownloadLogDao().getAll()
                this.launch(Dispatchers.Main) {
                    backResult(data)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                this.launch(Dispatchers.Main) {
                    backResult(ArrayList())
                }
            }
        }
    }

    /**
     * 保存下载记录
     */
    fun saveDownloadDb(data : DownloadLogBean, backResult : (Boolean) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            try {

                // Deletes every row with this url before inserting, so the url keeps only the
                // newest entry. For example, a url already logged twice ends up with one row after
                // this save.
                if (RoomDbUtil.instance.getDatabase().getDownloadLogDao().getCountBody(data.url) > 0) {
                    RoomDbUtil.instance.getDatabase().getDownloadLogDao().deleteAllContent(data.url)
                }
                RoomDbUtil.instance.getDatabase().getDownloadLogDao().insert(data)
                this.launch(Dispatchers.Main) {
                    backResult(true)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                this.launch(Dispatchers.Main) {
                    backResult(false)
                }
            }
        }
    }

    /**
     * 获取下载日志
     */
    fun getDownloadDb(type : Int, backResult : (List<DownloadLogBean>) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Passes type to the DAO's getAll(type) overload. Success, failure and callback
                // handling are the same as in the overload without type.
                val data = RoomDbUtil.instance.getDatabase().getDownloadLogDao().getAll(type)
                this.launch(Dispatchers.Main) {
                    backResult(data)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                this.launch(Dispatchers.Main) {
                    backResult(ArrayList())
                }
            }
        }
    }
}
