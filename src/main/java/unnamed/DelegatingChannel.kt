/*
 * Wraps another ChannelApi while also acting as a cancellable AbstractChannel<Unit>. Iteration,
 * sending, trySend, close, receiveCatching and isFull are all passed straight to the wrapped
 * channel. Cancelling this object goes cancel, then cancelInternal, which also cancels the wrapped
 * channel.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ChannelResult

internal open class DelegatingChannel<E>(
    parentContext: CoroutineContext,
    _channel: ChannelApi<E>,
    active: Boolean,
    cancelInputOnSend: Boolean
) : AbstractChannel<Unit>(parentContext, active, cancelInputOnSend), ChannelApi<E> {
    /**
     * Target of every forwarded channel call in this class.
     */
    protected val delegate: ChannelApi<E> = _channel

    /**
     * Does nothing once isClosedForSend() is true. Otherwise a null cause is replaced with a
     * JobCancellationException that names this object.
     */
    final override fun cancel(cause: CancellationException?) {
        if (isClosedForSend()) return
        cancelInternal(cause ?: JobCancellationException(cancellationMessage(), null, this))
    }

    override val isFull: Boolean
        get() = this.delegate.isFull

    override fun iterator(): ChannelIterator<E> = this.delegate.iterator()
    override suspend fun send(element: E) = delegate.send(element)
    override fun trySend(element: E): ChannelResult<Unit> = delegate.trySend(element)
    override fun close(cause: Throwable?): Boolean = delegate.close(cause)

    // 先取消底层通道，再以同一异常通知自身
    override fun cancelInternal(cause: Throwable) {
        val cce = cause.toCancellationException()
        delegate.cancel(cce)
        onCancelInternal(cce)
    }

    override suspend fun receiveCatching(): ChannelResult<E> = delegate.receiveCatching()
}
