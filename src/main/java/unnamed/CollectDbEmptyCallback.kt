/*
 * Invokes the callback with a newly created empty list, without suspending.
 */
package unnamed

import com.jallenia.base.data.bean.CollectBean

private suspend fun collectDbEmptyCallback(callback: (List<CollectBean>) -> Unit) {
    callback(arrayListOf())
}
