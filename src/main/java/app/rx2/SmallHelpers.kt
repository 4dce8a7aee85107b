package app.rx2

/**
 * Small list and value helpers that the screens' data producers and presenters call under these
 * names.
 */

/** [item] after the items when [condition] holds (ListUtils.appendIf as an extension). */
fun <T> List<T>.addIf(item: T, condition: () -> Boolean): List<T> = ListUtils.appendIf(this, item, condition)

/** The collection, or null when it is empty. */
fun <C : Collection<*>> C.takeIfNotEmpty(): C? = takeIf { it.isNotEmpty() }

/** True for a value other than null and 0. */
fun Int?.notZero(): Boolean = this != null && this != 0

/** The values that are not null, joined with [separator]. */
fun Array<out CharSequence?>.joinNotNull(separator: CharSequence): String = filterNotNull().joinToString(separator)

/** True when the collection has an even number of items. */
fun Collection<*>.isEven(): Boolean = size % 2 == 0
