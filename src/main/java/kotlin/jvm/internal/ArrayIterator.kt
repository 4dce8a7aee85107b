/*
 * Walks an array front to back, turning out-of-range reads into NoSuchElementException.
 */
package kotlin.jvm.internal

import java.util.NoSuchElementException

internal class ArrayIterator<out T>(private val array: Array<out T>) : Iterator<T> {
    private var index = 0
    override fun hasNext() = index < array.size
    override fun next() = try {
        array[index++]
    } catch (e: ArrayIndexOutOfBoundsException) {
        // Undo the increment so index stays at array.size.
        index -= 1
        throw NoSuchElementException(e.message)
    }
}
