/*
 * Describes a callable member's signature and modifiers, and lets it be called with positional
 * arguments or with an argument map.
 */
package reflect

interface Invocable<out R> : Member {
    val returnType: TypeDescriptor
    val typeParameters: List<Any>
    val isAbstract: Boolean
    val isOpen: Boolean
    val isFinal: Boolean
    val visibility: Visibility?

    fun call(vararg args: Any?): R

    fun callBy(args: Map<Any, Any?>): R

    val name: String
    val parameters: List<Any>

    val isSuspend: Boolean

}
