/*
 * A reflective view of a callable. It can be invoked with positional or keyed arguments, and it
 * exposes its parameters, return type, type parameters, visibility and modifiers.
 */
package unnamed

public interface ReflectCallable<out R> : Annotated {

    public fun call(vararg args: Any?): R
    public fun callBy(args: Map<Any, Any?>): R
    public val parameters: List<Any>
    public val returnType: TypeInfo
    public val typeParameters: List<Any>
    public val visibility: Visibility?
    public val isAbstract: Boolean
    public val isFinal: Boolean
    public val isOpen: Boolean
    public val isSuspend: Boolean

}
