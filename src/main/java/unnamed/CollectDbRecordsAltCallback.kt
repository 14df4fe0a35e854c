/*
 * Passes the bean's records to the callback, in the caller's coroutine context.
 */
package unnamed

import com.jallenia.base.data.bean.CollectBean
import com.jallenia.base.data.bean.CollectListBean

private suspend fun collectDbRecordsAltCallback(
    callback: (List<CollectBean>) -> Unit,
    bean: CollectListBean
) {
    callback(bean.records)
}
