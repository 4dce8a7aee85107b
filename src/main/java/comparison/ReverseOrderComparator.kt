/*
 * Singleton comparator that swaps arguments, calling b.compareTo(a); reversed() returns
 * NaturalOrderComparator.
 */
package comparison

internal object ReverseOrderComparator : Comparator<Comparable<Any>> {
	override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)
	override fun reversed(): Comparator<Comparable<Any>> = NaturalOrderComparator
}
