/*
 * Combines PropertyAccessor and VariableDescriptor without adding any members.
 */
package reflect

interface ValueProperty<out T, out V> : PropertyAccessor<T, V>, VariableDescriptor<V>
