/*
 * Wraps a DataFlow so that FlowOperator's context, capacity and overflow settings apply, while
 * collecting simply forwards to the wrapped flow.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal class ProducerFlow<T>(
    flow: DataFlow<T>,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = -3,
    onBufferOverflow: OverflowStrategy = OverflowStrategy.SUSPEND
) : FlowOperator<T, T>(flow, context, capacity, onBufferOverflow) {

    override suspend fun flowCollect(collector: DataCollector<T>) {
        flow.collect(collector)
    }

    /**
     * Builds a fresh ProducerFlow over the same source with the given context, capacity and
     * overflow strategy, leaving this one unchanged.
     */
    override fun produceImpl(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: OverflowStrategy
    ): BufferedFlow<T> {
        return ProducerFlow<T>(flow, context, capacity, onBufferOverflow)
    }

}
