/*
 * Describes a value read with no receiver, also callable as a function.
 */
package reflect

interface ValueGetter<out V> : VariableDescriptor<V>, () -> V {
    fun get(): V
}
