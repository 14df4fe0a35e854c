/*
 * One shared zero-length continuation array; @JvmField exposes it as a plain static field with no
 * getter.
 */
package unnamed

import kotlin.coroutines.Continuation

@JvmField
internal val EMPTY_ARRAY: Array<Continuation<Unit>> = arrayOf()
