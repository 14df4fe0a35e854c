/*
 * Marker interface: an AsyncSource covariant in T that declares no members of its own.
 */
package unnamed

interface AsyncResult<out T> : AsyncSource<T>
