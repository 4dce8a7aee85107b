/*
 * Small extensions for emptiness and single items, meant to be used inline in expressions.
 */
package app.rx2

/** Null for an empty collection, so a caller can fall back with `?:`. */
fun <T, C : Collection<T>> C.nullIfEmpty(): C? = if (isEmpty()) null else this

/**
 * Only an empty string gives null; a blank one such as " " is returned as it is.
 */
fun String.nullIfEmpty(): String? = if (isEmpty()) null else this

fun <T> T.toSingletonList(): List<T> = listOf(this)

/**
 * Null and empty both give false, so callers need no separate null check.
 */
fun <T> Collection<T>?.isNotNullOrEmpty(): Boolean = this != null && this.isNotEmpty()

/**
 * True only for exactly one element; an empty collection gives false.
 */
fun <T> Collection<T>.isSingle(): Boolean = size == 1



/** Makes a `when` used as a statement exhaustive: the compiler then checks every branch. */
val <T> T.exhaustive: T
    get() = this

/** Drops a value, so an expression can end a block that returns Unit. */
fun Any?.consume() = Unit
