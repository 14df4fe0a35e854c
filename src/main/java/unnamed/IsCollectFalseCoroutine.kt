/*
 * Reports collect state 0 to the callback without any request.
 */
package unnamed

suspend fun isCollectFalseCoroutine(callback: (Int) -> Unit){
    callback(0)
}
