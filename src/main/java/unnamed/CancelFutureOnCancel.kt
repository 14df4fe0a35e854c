/*
 * Cancels the wrapped Future without interrupting a running task, and only when invoked with a
 * non-null cause.
 */
package unnamed

import java.util.concurrent.Future

private class CancelFutureOnCancel(
    private val future: Future<*>
) : BaseJobScope() {
    override fun invoke(cause: Throwable?) { if (cause != null) future.cancel(false) }
    override fun toString() = "CancelFutureOnCancel[$future]"
}
