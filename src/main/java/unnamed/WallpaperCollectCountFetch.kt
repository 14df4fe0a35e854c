/*
 * Requests the collect count with an empty parameter map and reports the outcome through one of
 * three handlers, each called on Dispatchers.Main.
 */
package unnamed

import com.jallenia.base.data.bean.CollectSize
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.HashMap

/**
 * Fetches collect count and updates UI.
 *
 * @param callback Callback to update the collect count.
 */
suspend fun wallpaperCollectCountFetch(
    callback: (CollectSize) -> Unit
) {
    val result = runCatching {
        val map = HashMap<String, String>()
        ApiClient.apiService.getCollectCount(map)
    }
    // Only a response code of exactly "200" counts as success; any other code goes to the failure
    // handler.
    result.onSuccess { response ->
        if (response.code == "200") {
            withContext(Dispatchers.Main) {
                wallpaperCollectCountSuccess(callback, response)
            }
        } else {
            withContext(Dispatchers.Main) {
                wallpaperCollectCountFailure(callback)
            }
        }
    }
    // Reached only when the request threw, so onSuccess was skipped and just the error handler
    // runs.
    if (result.isFailure) {
        AppLogger.error("请求失败")
        withContext(Dispatchers.Main) {
            wallpaperCollectCountError(callback)
        }
    }
}
