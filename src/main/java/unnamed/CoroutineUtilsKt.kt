/*
 * Starts a receiver-taking suspend function as a coroutine right away, with completion receiving
 * its result or exception.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

/**
 * Starts this suspending function as a coroutine.
 */
public fun <R, T> (suspend R.() -> T).startCoroutine(receiver: R, completion: Continuation<T>) {
    // intercepted() lets the context's interceptor, such as a dispatcher, decide where the first
    // resume runs.
    createCoroutineUnintercepted(receiver, completion).intercepted().resumeWith(Result.success(Unit))
}
