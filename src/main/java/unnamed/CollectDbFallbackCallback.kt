/*
 * Forwards the given list reference itself to the callback, in the caller's context.
 */
package unnamed

import com.jallenia.base.data.bean.CollectBean

private suspend fun collectDbFallbackCallback(
    callback: (List<CollectBean>) -> Unit,
    collectListBean: ArrayList<CollectBean>
) {
    callback(collectListBean)
}
