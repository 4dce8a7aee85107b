package mathutils

import kotlin.math.roundToInt

/** A duration given in fractional seconds, rounded to whole seconds (2.5 s gives 3). */
fun roundDurationSeconds(seconds: Double): Int = seconds.roundToInt()
