/*
 * Throttles clicks per view. Every listener here goes through clickWithTrigger, which stores the
 * time of each click it lets through in a WeakHashMap keyed by the view, so an entry goes away
 * once its view is no longer referenced. The other names are aliases that use either the 600 ms
 * default or the window they are given.
 */
package unnamed

import android.view.View
import java.util.WeakHashMap

/**
 * Click listeners that let one click through per time window; a click inside the window after the
 * last one that went through is dropped.
 */
private val lastClickTimes = WeakHashMap<View, Long>()

fun View.clickWithTrigger(time: Long = 600, block: (View) -> Unit) {
    setOnClickListener {
        val now = System.currentTimeMillis()
        // The time is kept per view, not per listener, so setting a new listener on the same view
        // keeps the old window.
        val last = lastClickTimes[this]
        // With the 600 ms default, clicks at 0, 400 and 650 ms run, are dropped, and run again
        // (650 - 0 >= 600). A dropped click does not move the window.
        if (last == null || now - last >= time) {
            lastClickTimes[this] = now
            block(it)
        }
    }
}

fun View.click(block: (View) -> Unit) = clickWithTrigger(block = block)

fun View.clickNoRepeat(time: Long = 600, block: (View) -> Unit) = clickWithTrigger(time, block)

fun View.clickThrottled(block: (View) -> Unit) = clickWithTrigger(block = block)

fun View.clickWithDebounce(block: (View) -> Unit) = clickWithTrigger(block = block)

fun View.clickWithDelay(block: (View) -> Unit) = clickWithTrigger(block = block)

fun View.clickDebounce(time: Long = 600, block: (View) -> Unit) = clickWithTrigger(time, block)

fun View.debounceClick(time: Long = 600, block: (View) -> Unit) = clickWithTrigger(time, block)

fun View.onDebouncedClick(block: (View) -> Unit) = clickWithTrigger(block = block)

fun View.onViewClick(block: (View) -> Unit) = clickWithTrigger(block = block)

fun View.setOnDebounceClickListener(block: (View) -> Unit) = clickWithTrigger(block = block)

fun View.throttleFirstClick(time: Long = 600, block: (View) -> Unit) = clickWithTrigger(time, block)

object ViewClickHelper {
    fun click(view: View, time: Long, block: (View) -> Unit) = view.clickWithTrigger(time, block)

    fun setClickListener(view: View, delay: Long, block: (View) -> Unit) = view.clickWithTrigger(delay, block)
}
