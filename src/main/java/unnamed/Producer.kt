/*
 * An Invocable that takes no arguments and returns an R when called.
 */
package unnamed

public interface Producer<R> : Invocable<R> {
    public operator fun invoke(): R
}
