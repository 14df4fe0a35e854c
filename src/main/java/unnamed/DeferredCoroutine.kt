/*
 * A Deferred whose completed value and awaited result come from the base class's untyped internal
 * state, cast unchecked to T.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

private open class DeferredCoroutine<T>(
    context: CoroutineContext,
    active: Boolean
) : AbstractChannel<T>(context, true, active), Deferred<T> {

    override fun getCompleted(): T = getCompletedInternal() as T
    override suspend fun await(): T {
        return awaitInternal() as T
    }

}
