/*
 * Builds the localized place-count label shown on filter cards, or returns null when there are no
 * places.
 */
package ru.evnovel.guestapp.ui.adapters.feed

import android.content.Context
import app.rx2.appendIf
import ru.platius.mobile.R

object ServiceFiltersUtils {

    private const val PLACE_COUNT_THRESHOLD = 999

    fun getPlaceCountString(context: Context, count: Int): String? {
        return if (count > 0) {
            // Counts above the threshold are shown capped, with a "+" suffix
            val adjustedCount = count.coerceAtMost(PLACE_COUNT_THRESHOLD)
            // The plural form follows the capped number, so a count of 1500 picks the form for
            // 999.
            context.resources.getQuantityString(
                R.plurals.filter_places,
                adjustedCount,
                adjustedCount.toString().appendIf({ count > PLACE_COUNT_THRESHOLD }, "+")
            )
        } else null
    }

}
