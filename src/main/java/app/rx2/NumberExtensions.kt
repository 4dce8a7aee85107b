package app.rx2

/**
 * True for no value and for 0 (a duration that was never started or is already reset).
 */
fun Long?.isNullOrZero(): Boolean = this == null || this == 0L
