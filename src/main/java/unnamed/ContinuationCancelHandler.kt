/*
 * Job handler whose waiter resumes normally whatever the cause, so an exception never reaches the
 * suspended caller.
 */
package unnamed

import kotlin.coroutines.Continuation

internal class ContinuationCancelHandler(
    private val continuation: Continuation<Unit>
) : AbstractJob() {
    // Відновлює продовження значенням Unit.
    override fun onCancellation(cause: Throwable?) {
        continuation.resumeWith(Result.success(Unit))
    }
}
