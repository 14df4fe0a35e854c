package unnamed

import java.util.concurrent.CancellationException

class JobCancellationException(
    message: String?,
    cause: Throwable?,
    @JvmField val job: JobRef
) : CancellationException(message) {


    init {
        // initCause may be called only once, so it is skipped when there is no cause.
        if (cause != null) initCause(cause)
    }

    /**
     * Checks whether this instance of [JobCancellationException] is equal to the [other].
     *
     * Two instances of [JobCancellationException] are considered equal if they have the same [message], [job] and [cause].
     *
     * @param other The other instance to compare with.
     * @return `true` if the instances are considered equal.
     */
    override fun equals(other: Any?): Boolean =
        other === this ||
                other is JobCancellationException && other.message == message && other.job == job && other.cause == cause

    /**
     * No stack frames are recorded, so creating many cancellations stays cheap.
     */
    override fun fillInStackTrace(): Throwable {
        stackTrace = emptyArray()
        return this
    }

    /**
     * Uses the same fields as equals; throws if message is null.
     */
    override fun hashCode(): Int =
        (message!!.hashCode() * 31 + job.hashCode()) * 31 + (cause?.hashCode() ?: 0)

    public override fun toString(): String {
        return "${super.toString()}; job=$job"
    }
}
