/*
 * Adds lateinit and const flags to Invocable; FunctionKind is the base of accessor functions.
 */
package reflect

interface VariableDescriptor<out V> : Invocable<V> {
    val isLateinit: Boolean
    val isConst: Boolean

    interface FunctionKind<out V> : FunctionDescriptor<V>
}
