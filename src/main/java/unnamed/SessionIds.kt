package unnamed

import java.util.concurrent.atomic.AtomicLong

/**
 * Hands out ids that tell the screens' sessions apart.
 */
object SessionIds {
    private val counter = AtomicLong()

    fun next(): String = "session-${counter.incrementAndGet()}"
}
