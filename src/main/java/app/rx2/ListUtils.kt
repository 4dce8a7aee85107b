/*
 * List and collection helpers that apply a filter or a removal only when a condition holds, and
 * that test for empty, one-element or two-element collections.
 */
package app.rx2

fun <T> List<T>.filterIf(enabled: Boolean, expression: (T) -> Boolean): List<T> {
    return if (enabled) this.filter { expression(it) }
    else this
}

fun <T> List<T>.minusIf(toRemove: T, expression: T.() -> Boolean): List<T> {
    // minus removes only the first occurrence of toRemove.
    return if (toRemove.expression()) this.minus(toRemove)
    else this
}

fun <T> List<T>.emptyToNull(): List<T>? {
    return this.ifEmpty { null }
}

val <T> Collection<T>.isSingle get() = size == 1

val <T> Collection<T>.isPair get() = size == 2
