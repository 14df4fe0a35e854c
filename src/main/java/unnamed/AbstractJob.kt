/*
 * A job-list node that removes itself from its job on dispose, always reports active, and belongs
 * to no node list.
 */
package unnamed

internal abstract class AbstractJob : HandlerBase(), Disposable, ActiveState {
    /**
     * Must be assigned before dispose or toString runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var job: ExceptionsKt

    override fun dispose() = job.removeNode(this)

    override val isActive: Boolean get() = true

    override fun toString(): String = DebugStrings.className(this) + '@' + DebugStrings.hexAddress(this) +
            "[job@" + DebugStrings.hexAddress(job) + "]"

    override val list: NodeList? get() = null

}
