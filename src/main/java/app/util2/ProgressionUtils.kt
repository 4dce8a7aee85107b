package app.util2

/**
 * Returns the last element reached when stepping from [start] towards [end] by [step].
 * @throws [IllegalArgumentException] if [step] is zero.
 */
fun getProgressionLastElement(start: Int, end: Int, step: Int): Int = when {
    // Example: start 1, end 10, step 4 gives 10 - ((10 - 1) mod 4) = 9, the last of 1, 5, 9.
    step > 0 -> if (start < end) end - modDifference(end, start, step) else end
    step < 0 -> if (start > end) end + modDifference(start, end, -step) else end
    else -> throw IllegalArgumentException("Step is zero.")
}

/** (a - b) mod c, computed without overflowing the subtraction. */
private fun modDifference(a: Int, b: Int, c: Int): Int {
    // Reducing both operands first keeps the subtraction within (-c, c), so extreme Int inputs
    // cannot wrap.
    return mod(mod(a, c) - mod(b, c), c)
}

/** Remainder that is never negative for a positive divisor. */
private fun mod(x: Int, y: Int): Int {
    val r = x % y
    return if (r >= 0) r else r + y
}
