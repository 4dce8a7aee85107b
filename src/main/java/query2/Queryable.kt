/*
 * Closeable query source that also offers toIterable for subtypes of T.
 */
package query2

interface Queryable<T : Any> : QueryCloseable<T, Any?> {

    fun <E : T> toIterable(first: Iterable<E>): Iterable<E>
}
