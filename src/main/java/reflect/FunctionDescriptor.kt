/*
 * Describes a callable function, adding modifier flags to Invocable.
 */
package reflect

interface FunctionDescriptor<out R> : Invocable<R>, Function<R> {
    val isExternal: Boolean
    val isInline: Boolean
    override val isSuspend: Boolean
    val isInfix: Boolean
    val isOperator: Boolean
}
