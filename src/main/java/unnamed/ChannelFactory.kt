/*
 * Maps a capacity code and overflow policy to one channel implementation, passing
 * onUndeliveredElement through unchanged. A non-SUSPEND policy turns 0 and -2 into a one-slot
 * array channel, is rejected for -1, and for capacity 1 with DROP_OLDEST yields a conflated
 * channel.
 */
package unnamed

/**
 * Creates a channel for the given capacity: 0 rendezvous, -1 conflated,
 * Int.MAX_VALUE unlimited, -2 buffered with the default capacity, otherwise an array channel.
 */
public fun <E> Channel(
    capacity: Int = 0,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
    onUndeliveredElement: ((E) -> Unit)? = null
): Channel<E> =
    when (capacity) {
        0 -> {
            // Only SUSPEND keeps a true rendezvous; a dropping policy gets one buffered slot.
            if (onBufferOverflow == BufferOverflow.SUSPEND)
                RendezvousChannel(onUndeliveredElement)
            else
                ArrayChannel(1, onBufferOverflow, onUndeliveredElement)
        }
        -1 -> {
            // Any other policy throws IllegalArgumentException.
            require(onBufferOverflow == BufferOverflow.SUSPEND) {
                "CONFLATED capacity cannot be used with non-default onBufferOverflow"
            }
            ConflatedChannel(onUndeliveredElement)
        }
        Int.MAX_VALUE -> LinkedListChannel(onUndeliveredElement)
        -2 -> ArrayChannel(
            if (onBufferOverflow == BufferOverflow.SUSPEND) Channel.CHANNEL_DEFAULT_CAPACITY else 1,
            onBufferOverflow,
            onUndeliveredElement
        )
        else -> {
            // Example: capacity 1 with DROP_OLDEST gives ConflatedChannel, while capacity 1 with
            // SUSPEND gives ArrayChannel(1).
            if (capacity == 1 && onBufferOverflow == BufferOverflow.DROP_OLDEST)
                ConflatedChannel(onUndeliveredElement)
            else
                ArrayChannel(capacity, onBufferOverflow, onUndeliveredElement)
        }
    }
