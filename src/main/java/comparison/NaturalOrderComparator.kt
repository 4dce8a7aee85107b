/*
 * Singleton comparator calling a.compareTo(b); reversed() hands back the ReverseOrderComparator
 * singleton.
 */
package comparison

internal object NaturalOrderComparator : Comparator<Comparable<Any>> {
	override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)
	override fun reversed(): Comparator<Comparable<Any>> = ReverseOrderComparator
}
