/*
 * Wraps the default EventBus in one shared instance, through which screens register, unregister
 * and check subscribers. getInstance is JvmStatic, so Java callers reach it without going through
 * Companion.
 */
package unnamed

import org.greenrobot.eventbus.EventBus

/**
 * The screens' subscription to the app's event bus.
 */
class EventRegistry private constructor(private val bus: EventBus) {
    fun isRegistered(subscriber: Any): Boolean = bus.isRegistered(subscriber)

    fun register(subscriber: Any) = bus.register(subscriber)

    fun unregister(subscriber: Any) = bus.unregister(subscriber)

    companion object {
        private val instance = EventRegistry(EventBus.getDefault())

        @JvmStatic
        fun getInstance(): EventRegistry = instance
    }
}
