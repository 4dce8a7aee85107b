package utils

// Helpers of the place and loyalty screens, written from their callers.

/** The list with [item] added at its end when [condition] holds (a "more" cell after a cut list). */
fun <T> List<T>.addMoreIf(item: T, condition: () -> Boolean): List<T> = if (condition()) this + item else this
