/*
 * Job handler that resumes a typed continuation with the job's outcome, read from handle.state
 * when called.
 */
package unnamed

internal class ResumeCancelHandler<T>(
    private val continuation: ResumableContinuation<T>
) : AbstractJob() {
    // Возобновляет продолжение результатом задачи или её исключением.
    @Suppress("UNCHECKED_CAST")
    override fun onCancellation(cause: Throwable?) {
        // Any state other than CompletedExceptionally is unboxed and cast unchecked to T, so a
        // wrong T shows up only where the value is used.
        when (val state = handle.state) {
            is CompletedExceptionally -> continuation.resumeWith(Result.failure(state.cause))
            else -> continuation.resumeWith(Result.success(unboxState(state) as T))
        }
    }
}
