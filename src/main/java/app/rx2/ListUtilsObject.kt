/*
 * Object-style entry points for list checks. appendIf and insertIf build new lists and never
 * change the one passed in, and they run condition once.
 */
package app.rx2

/**
 * `ListUtils.x(...)`: list helpers called through an object (the extensions of ListUtils.kt and
 * CollectionHelpers.kt, and the conditional adds of the feed builders).
 */
object ListUtils {

    /** [item] after the items of [list] when [condition] holds; else [list] as it is. */
    fun <T> appendIf(list: List<T>, item: T, condition: () -> Boolean): List<T> =
        if (condition()) list + item else list

    /** [item] before the items of [list] when [condition] holds; else [list] as it is. */
    fun <T> insertIf(list: List<T>, item: T, condition: () -> Boolean): List<T> =
        if (condition()) listOf(item) + list else list

    fun <T> hasSingleItem(list: Collection<T>): Boolean = list.isSingle

    fun <T> isPair(list: Collection<T>): Boolean = list.isPair

    /**
     * Returns the same list object when it has items, so its exact type C is kept.
     */
    fun <T, C : Collection<T>> nullIfEmpty(list: C): C? = list.nullIfEmpty()
}
