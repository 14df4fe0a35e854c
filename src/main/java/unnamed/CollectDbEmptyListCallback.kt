/*
 * Passes a fresh empty ArrayList to the callback in the caller's context.
 */
package unnamed

import com.jallenia.base.data.bean.CollectBean

private suspend fun collectDbEmptyListCallback(callback: (List<CollectBean>) -> Unit) {
    callback(arrayListOf())
}
