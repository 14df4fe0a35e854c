/*
 * Sends a collect request for an item and reports the result on the Main dispatcher. The request
 * picks its endpoint and type the same way as isCollectDbCoroutine. The callback gets 0 when the
 * response code is "200". It gets 2 for any other code and also for any thrown exception.
 */
package unnamed

import com.jallenia.wallpaper.net.apiWallpaper
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun saveCollectCoroutine(
    collectId: String,
    collectType: String,
    forceLegacy: Boolean,
    callback: (Int) -> Unit
) {
    runCatching {
        val map = HashMap<String, String>()
        map["collectId"] = collectId
        // Logs the type and id as received, before any swap happens.
        AppLogger.debugWithTag("dev", "collectType：$collectType  collectId:$collectId")
        // Passing forceLegacy as true always uses the plain collect endpoint with the raw type,
        // whatever the flag says.
        if (FeatureFlags.isEnabled() && !forceLegacy) {
            // 开关开启时互换类型：3->4，4->3
            val normalized = when (collectType) {
                "3" -> "4"
                "4" -> "3"
                else -> collectType
            }
            map["collectType"] = normalized
            apiWallpaper.collectByType(map)
        } else {
            map["collectType"] = collectType
            apiWallpaper.collect(map)
        }
    }.onSuccess { apiResponse ->
        if (apiResponse.code == "200") {
            withContext(Dispatchers.Main) {
                callback.invoke(0)
            }
        } else {
            withContext(Dispatchers.Main) {
                callback.invoke(2)
            }
        }
    }.onFailure {
        AppLogger.error("请求是否已收藏失败")
        withContext(Dispatchers.Main) {
            callback.invoke(2)
        }
    }
}
