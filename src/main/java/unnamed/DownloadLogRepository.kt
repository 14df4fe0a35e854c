/*
 * Runs Room queries on the download-log table through `RoomDbUtil`, each in a new coroutine on the
 * IO dispatcher. Every result goes to the caller's callback from a child coroutine on the Main
 * dispatcher. On an exception the stack trace is printed and the callback gets a fallback: an
 * empty list, 0 or false. No state is kept between calls, so two calls may finish in any order.
 */
package unnamed

import com.jallenia.wallpaper.db.DownloadLogBean
import com.jallenia.wallpaper.db.RoomDbUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object DownloadLogRepository {

    /** UserFragment reaches the object as `instance`. */
    val instance: DownloadLogRepository
        get() = this

    /**
     * 获取下载记录
     */
    fun getDownloadDb(type: Int, backResult: (List<DownloadLogBean>) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            var recordType = type

            // 开启交换开关时：请求类型 3 则查询类型 4，请求类型 4 则查询类型 3
            if (FeatureFlags.isSwapEnabled()) {
                // With the flag on, a request for type 3 reads the type 4 records and 4 reads 3;
                // any other type, or a flag that is off, queries the requested type unchanged.
                if (type == 3) {
                    recordType = 4
                } else if (type == 4) {
                    recordType = 3
                }
            }

            try {
                val logs =
                    RoomDbUtil.instance.getDatabase().getDownloadLogDao().getAll(recordType)
                // This child coroutine inherits the IO scope but switches to Main, so the callback
                // can touch UI.
                launch(Dispatchers.Main) {
                    backResult.invoke(logs)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                launch(Dispatchers.Main) {
                    backResult.invoke(ArrayList())
                }
            }
        }
    }

    /**
     * 获取下载数量
     */
    fun getDownloadCountDb(backResult: (Int) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The count covers all records, not one type as getDownloadDb does.
                val count = RoomDbUtil.instance.getDatabase().getDownloadLogDao().getCount()
                launch(Dispatchers.Main) {
                    backResult.invoke(count)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                launch(Dispatchers.Main) {
                    backResult.invoke(0)
                }
            }
        }
    }


    /**
     * 保存下载记录
     */
    fun saveDownloadDb(data: DownloadLogBean, backResult: (Boolean) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val downloadDao = RoomDbUtil.instance.getDatabase().getDownloadLogDao()

                // 检查是否存在相同URL的记录
                val existingCount = downloadDao.getCountBody(data.url)

                // Deleting every row with this URL before inserting leaves one record per URL, so
                // saving the same URL twice keeps only the latest bean.
                if (existingCount > 0) {
                    downloadDao.deleteAllContent(data.url)
                }

                downloadDao.insert(data)

                launch(Dispatchers.Main) {
                    backResult.invoke(true)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                launch(Dispatchers.Main) {
                    backResult.invoke(false)
                }
            }
        }
    }

    /**
     * 清空下载记录
     */
    fun clearDownloadDb(backResult: (Boolean) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Removes records of every type, not just one.
                RoomDbUtil.instance.getDatabase().getDownloadLogDao().deleteAll()
                launch(Dispatchers.Main) {
                    backResult.invoke(true)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                launch(Dispatchers.Main) {
                    backResult.invoke(false)
                }
            }
        }
    }
}
