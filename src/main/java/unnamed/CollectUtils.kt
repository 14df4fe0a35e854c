package unnamed

import com.jallenia.base.data.bean.CollectBean
import com.jallenia.base.data.bean.CollectSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object CollectUtils {

    /**
     * 获取收藏数量
     */
    fun getCollectCount(backResult: (CollectSize?) -> Unit) {
        // The callback always runs exactly once, on the main thread: with data when code is "200",
        // otherwise with null.
        CoroutineScope(Dispatchers.IO).launch {
            val map: MutableMap<String, String> = HashMap()
            // Only exceptions from the request are caught here; an exception thrown by backResult
            // inside onSuccess still propagates.
            ApiClient.runCatching {
                this.api.getCollectCount(map)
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
        // Same contract as getCollectCount, except that failures are not logged.
        CoroutineScope(Dispatchers.IO).launch {
            val map: MutableMap<String, String> = HashMap()
            ApiClient.runCatching {
                this.api.getWallpaperCollectCount(map)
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
    fun getCollectList(pageSize: Int, pageNo: String, backResult: (List<CollectBean>) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            // Without a logged-in user the id falls back to an empty string and the query still
            // runs.
            val userId = UserInfoPrefs.userData()?.userId ?: ""
            val result = CollectDb.getInstance().collectDao().getCollects(userId)
            // Unlike the count methods, this callback runs on the IO dispatcher, so callers must
            // switch to the main thread before touching views.
            backResult(result)
        }
    }

    /**
     * 收藏
     */
    fun collect(collectType: String, collectId: String, isCancelCollect: Boolean, backResult: (Int) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val userId = UserInfoPrefs.userData()?.userId ?: ""
            // When isCancelCollect is true, no lookup is done: a new CollectBean built from the
            // arguments goes to deleteCollect, so entity is never null on this branch.
            val entity = if (isCancelCollect) {
                CollectBean(user_id = userId, kind = collectType, item_id = collectId)
            } else {
                // The lookup matches user and item only; collectType plays no part.
                CollectDb.getInstance().collectDao().isCollect(userId, collectId)
            }
            if (entity == null) {
               //未收藏

            } else {
                //已收藏，取消收藏
                CollectDb.getInstance().collectDao().deleteCollect(entity)
            }
        }
    }

    /**
     * 取消收藏
     */
    fun cancelCollect(collectType: String, collectId: String, isCancelCollect: Boolean, backResult: (Int) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val userId = UserInfoPrefs.userData()?.userId ?: ""
            val entity = if (isCancelCollect) {
                CollectBean(user_id = userId, kind = collectType, item_id = collectId)
            } else {
                CollectDb.getInstance().collectDao().isCollect(userId, collectId)
            }

            if (entity == null) {
                //未收藏

            } else {
                //已收藏，取消收藏
                CollectDb.getInstance().collectDao().deleteCollect(entity)
            }
        }
    }

}
