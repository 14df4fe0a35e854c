/*
 * Runs collection count, list and toggle requests in coroutines on the IO dispatcher and reports
 * each result through a callback. The count methods accept only code "200", and they switch to the
 * main thread before calling back, passing null on any other code or on an exception. The list and
 * toggle methods pass their work to helper coroutines, and those helpers decide which thread runs
 * the callback.
 */
package unnamed

import com.jallenia.base.data.bean.CollectBean
import com.jallenia.base.data.bean.CollectSize
import com.jallenia.wallpaper.net.apiWallpaper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object CollectUtils {

    /**
     * 获取收藏数量
     */
    fun getCollectCount(backResult: (CollectSize?) -> Unit) {
        // Each call builds its own scope and keeps no Job, so the caller cannot cancel the
        // request.
        CoroutineScope(Dispatchers.IO).launch {
            // The map is sent empty, because no parameters are ever added.
            val map: MutableMap<String, String> = HashMap()
            runCatching {
                apiWallpaper.getCollectCount(map)
            }.onSuccess {
                // The code is compared as a string, so only the exact text "200" delivers data.
                if (it.code == "200") {
                    withContext(Dispatchers.Main) {
                        backResult(it.data)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        backResult(null)
                    }
                }
            }.onFailure {
                // Unlike getWallpaperCollectCount, this method logs the failure before it delivers
                // null.
                AppLogger.error("请求失败")
                withContext(Dispatchers.Main) {
                    backResult(null)
                }
            }

        }
    }

    /**
     * 获取壁纸收藏数量
     */
    fun getWallpaperCollectCount(backResult: (CollectSize?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val map: MutableMap<String, String> = HashMap()
            runCatching {
                apiWallpaper.getWallpaperCollectCount(map)
            }.onSuccess {
                if (it.code == "200") {
                    withContext(Dispatchers.Main) {
                        backResult(it.data)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        backResult(null)
                    }
                }
            }.onFailure {
                withContext(Dispatchers.Main) {
                    backResult(null)
                }
            }
        }
    }

    /**
     * 获取收藏列表
     */
    fun getCollectList(collectType: Int, pageNo: String, backResult: (List<CollectBean>) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            // The helper takes pageNo before collectType, which is the reverse of this method's
            // parameter order.
            collectDbFetch(pageNo, collectType, backResult)
        }
    }

    /**
     * 收藏：查询收藏状态，回调 1 已收藏、2 未收藏、0 失败
     */
    fun collect(collectType: String, collectId: String, fromSearch: Boolean, backResult: (Int) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            // The helper's argument order is collectId, fromSearch, collectType.
            isCollectDbCoroutine(collectId, fromSearch, collectType, backResult)
        }
    }

    /**
     * 取消收藏：切换收藏状态，回调 0 成功、2 失败
     */
    fun cancelCollect(collectType: String, collectId: String, fromSearch: Boolean, backResult: (Int) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            // The argument order here is collectId, collectType, fromSearch, which differs from
            // the call in collect.
            saveCollectCoroutine(collectId, collectType, fromSearch, backResult)
        }
    }

}
