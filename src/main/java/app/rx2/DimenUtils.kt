/*
 * Converts sizes between dp and pixels using the display metrics of App.context, and throws when
 * those metrics are unavailable. The file also computes a barcode check digit, a Monday-based
 * weekday index and a short decimal string.
 */
package app.rx2

import android.util.DisplayMetrics
import com.redmadrobot.evnovel.App
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Calendar
import java.util.Locale

private val threeDecimalFormat = DecimalFormat("#0.000", DecimalFormatSymbols(Locale.US))

private val twoDecimalFormat = DecimalFormat("#0.00", DecimalFormatSymbols(Locale.US))

private val wholeNumberFormat = DecimalFormat("#0", DecimalFormatSymbols(Locale.US))

/**
 * Locale.US keeps the point as the decimal separator. "#.##" drops trailing zeros, so 2.50 prints
 * as 2.5 and 3.0 prints as 3.
 */
private val maxTwoDecimalFormat = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US))

@Suppress("MagicNumber")
fun scaleByDensityDpi(sizeInPx: Int): Int {
    // Divides densityDpi by 160. On a 480 dpi screen, 10 px becomes 30, and toInt truncates any
    // fraction.
    val factor = (App.context.resources?.displayMetrics?.densityDpi ?: throw IllegalStateException("Can't access display metrics")).toFloat() / DisplayMetrics.DENSITY_DEFAULT
    return (sizeInPx * factor).toInt()
}

/**
 * Weights digits from the right alternately by 3 and 1, then returns the step up to the next
 * multiple of ten. 1234567 sums to 60, giving 0; 1234568 sums to 63, giving 7.
 */
fun checkDigit(id: Int): Int {
    var sum = 0
    var i = 0
    var x = id
    while (x != 0) {
        var t = x % 10
        if (i++ % 2 != 1) t *= 3
        sum += t
        x /= 10
    }
    var roundedSum = sum
    while (roundedSum % 10 != 0) roundedSum++
    return roundedSum - sum
}

/**
 * Allow converting in dp to px unit.
 *
 * @param dp value in dp
 * @return int value in px
 */
fun dpToPx(dp: Int): Int {
    when {
        // A zero dp returns early without reading the display metrics.
        dp == 0 -> return 0
        else -> {
            val metrics = App.context.resources?.displayMetrics
            // The result is density times dp, truncated. At density 2.75, 3 dp gives 8.
            return metrics?.density?.times(dp)?.toInt()
                    ?: throw IllegalArgumentException("Metrics is null")
        }
    }
}

fun dpToPxDouble(dp: Double): Float {
    when {
        dp == 0.0 -> return 0.0F
        else -> {
            val metrics = App.context.resources?.displayMetrics
            return metrics?.density?.times(dp)?.toFloat()
                    ?: throw IllegalArgumentException("Metrics is null")
        }
    }
}

fun dpToPxFloat(dp: Int): Float {
    when {
        dp == 0 -> return 0.0F
        else -> {
            val metrics = App.context.resources?.displayMetrics
            return metrics?.density?.times(dp.toFloat())
                    ?: throw IllegalArgumentException("Metrics is null")
        }
    }
}

/** [dpToPx] called on the value, as in `4.dpToPx()`. */
@JvmName("dpToPxOf")
fun Int.dpToPx(): Int = dpToPx(this)

/** [dpToPxFloat] called on the value, as in `4.dpToPxFloat()`. */
@JvmName("dpToPxFloatOf")
fun Int.dpToPxFloat(): Float = dpToPxFloat(this)

/**
 * Counts from Monday as 0 to Sunday as 6, whatever the locale's first day of the week.
 */
fun weekdayIndex(): Int {
    val todayCalendar: Calendar = Calendar.getInstance()
    return when (todayCalendar[Calendar.DAY_OF_WEEK]) {
        Calendar.MONDAY -> 0
        Calendar.TUESDAY -> 1
        Calendar.WEDNESDAY -> 2
        Calendar.THURSDAY -> 3
        Calendar.FRIDAY -> 4
        Calendar.SATURDAY -> 5
        Calendar.SUNDAY -> 6
        else -> 0
    }
}

fun formatMaxTwoDecimals(amount: Double): String {
    return maxTwoDecimalFormat.format(amount)
}
