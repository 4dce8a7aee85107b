/*
 * Describes a property that is read through a receiver, either with get or by calling it as a
 * function.
 */
package reflect

interface PropertyAccessor<out T, out V> : VariableDescriptor<V>, (T) -> V {

    fun get(receiver: T): V

    val getter: Getter<T, V>
    fun getDelegate(receiver: T): Any?

    interface Getter<out T, out V> : VariableDescriptor.FunctionKind<V>, (T) -> V

}
