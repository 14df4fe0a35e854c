/*
 * Hands the supplied list reference straight to the callback; nothing is filtered.
 */
package unnamed

import com.jallenia.base.data.bean.CollectBean

private suspend fun collectDbListCallback(
    callback: (List<CollectBean>) -> Unit,
    collectListBean: ArrayList<CollectBean>
) {
    callback(collectListBean)
}
