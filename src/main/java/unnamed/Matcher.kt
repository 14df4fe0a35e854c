/*
 * An abstract test on values of F that can also gather continuations for a value.
 */
package unnamed

import kotlin.coroutines.Continuation

public abstract class Matcher<F> {

    public abstract fun matches(value: F): Boolean

    public abstract fun collectWaiters(value: F): Array<Continuation<Unit>>

}
