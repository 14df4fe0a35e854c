/*
 * Calls the callback once with the provided list, in whatever context invoked it.
 */
package unnamed

import com.jallenia.base.data.bean.CollectBean

private suspend fun collectDbSuccessCallback(
    callback: (List<CollectBean>) -> Unit,
    collectListBean: ArrayList<CollectBean>
) {
    callback(collectListBean)
}
