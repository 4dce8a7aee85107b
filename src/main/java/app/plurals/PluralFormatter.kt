/*
 * Turns a count into one of three word forms from a string array resource, optionally prefixed by
 * the count. Subclasses only name the array, and the companion factory maps every PluralType to
 * its subclass; since that when is exhaustive, a new enum constant needs a branch there.
 */
package app.plurals

import android.content.Context

abstract class PluralFormatter(private val context: Context) {

    protected abstract val arrayRes: Int

    private fun formatWithPlural(count: Int, withPlural: Boolean): String {
        val n = Math.abs(count)
        val textArr = context.resources.getStringArray(arrayRes)
        // Last digit 1 picks form 0, 2–4 form 1, anything else form 2, but last two digits 11–19
        // and zero always pick form 2: 21→0, 22→1, 112→2, 0→2. The array needs at least three
        // entries.
        var text = when {
            n > 0 -> when {
                n % 100 in 11..19 -> textArr[2]
                n % 10 in 2..4 -> textArr[1]
                n % 10 in 5..9 -> textArr[2]
                n % 10 == 1 -> textArr[0]
                else -> textArr[2]
            }
            else -> textArr[2]
        }
        // The prefix keeps the signed count, so -3 gives "-3 " plus form 1.
        if (!withPlural) {
            text = "$count $text"
        }
        return text
    }

    fun format(count: Int) =
            formatWithPlural(count, false)

    fun formatPluralOnly(count: Int) =
            formatWithPlural(count, true)

    companion object FACTORY {

        fun create(context: Context, type: PluralType): PluralFormatter = when (type) {
            PluralType.DAY -> DaysQntStrings(context)
            PluralType.MONTH -> MonthsQntStrings(context)
            PluralType.YEAR -> YearsQntStrings(context)
            PluralType.STAMP -> StampsStrings(context)
            PluralType.DAY_STAMP -> DaysStampsStrings(context)
            PluralType.RESTAURANT -> RestaurantItemStrings(context)
            PluralType.GUESTS_COUNT -> GuestsCountStrings(context)
            PluralType.BONUSES_COUNT -> BonusesCountStrings(context)
            PluralType.BONUSES_RECEIVE -> BonusesReceiveStrings(context)
            PluralType.DISH -> DishesCountStrings(context)
        }
    }
}
