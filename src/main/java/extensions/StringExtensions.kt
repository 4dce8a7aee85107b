package extensions

/**
 * This text with suffix appended when condition holds (e.g. " Beta" for a test build).
 */
fun String.withSuffix(condition: () -> Boolean, suffix: String): String = if (condition()) this + suffix else this
