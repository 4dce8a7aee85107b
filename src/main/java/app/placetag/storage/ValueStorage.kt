/*
 * Declares a single-value store; where and how the value is kept is left to implementations.
 */
package app.placetag.storage

/**
 * Holds one value of type T: get gives null until a value has been put, put replaces it.
 */
interface ValueStorage<T> {

    fun get(): T?

    fun put(data: T)
}
