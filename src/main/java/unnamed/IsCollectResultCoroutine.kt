/*
 * Maps a collect-status response to 1 when isCollect holds, otherwise 2, for the callback.
 */
package unnamed

import com.jallenia.base.data.bean.IsCollectBean
import com.jallenia.base.data.net.BaseResponse

suspend fun isCollectResultCoroutine(callback: (Int) -> Unit, response: BaseResponse<IsCollectBean>){
    callback(if (response.data.isCollect) 1 else 2)
}
