/*
 * Callback interface that receives one value of type T.
 */
package callbacks

interface ValueSetter<T> {
    fun setValue(value: T)
}
