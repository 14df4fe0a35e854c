/*
 * A component that can be attached to an AttachTarget.
 */
package unnamed

public interface Attachable : Component {
    public fun attach(target: AttachTarget)
}
