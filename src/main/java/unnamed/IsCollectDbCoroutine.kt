/*
 * Asks the wallpaper API whether an item is collected and reports the outcome through callback on
 * the Main dispatcher. When FeatureFlags is enabled and forceLegacy is false, the type-aware
 * endpoint is called. Otherwise the plain endpoint gets the type unchanged. A code of "200" goes
 * to isCollectResultCoroutine, any other code gives 0, and a thrown error is logged and goes to
 * isCollectFalseCoroutine.
 */
package unnamed

import com.jallenia.wallpaper.net.apiWallpaper
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun isCollectDbCoroutine(
    collectId: String,
    forceLegacy: Boolean,
    collectType: String,
    callback: (Int) -> Unit
) {
    // Any exception from building or sending the request ends up in onFailure.
    runCatching {
        val map = HashMap<String, String>()
        map["collectId"] = collectId
        // For example, with the flag on, "3" is sent as "4" and "7" is sent as "7".
        if (FeatureFlags.isEnabled() && !forceLegacy) {
            // 开关开启时互换类型：3->4，4->3
            val normalized = when (collectType) {
                "3" -> "4"
                "4" -> "3"
                else -> collectType
            }
            map["collectType"] = normalized
            apiWallpaper.isCollectByType(map)
        } else {
            map["collectType"] = collectType
            apiWallpaper.isCollect(map)
        }
    }.onSuccess { apiResponse ->
        if (apiResponse.code == "200") {
            withContext(Dispatchers.Main) {
                isCollectResultCoroutine(callback, apiResponse)
            }
        } else {
            withContext(Dispatchers.Main) {
                callback.invoke(0)
            }
        }
    }.onFailure {
        AppLogger.error("请求是否已收藏失败")
        withContext(Dispatchers.Main) {
            isCollectFalseCoroutine(callback)
        }
    }
}
