/*
 * Formats dates in Russian for display, using formatters built once and shared.
 */
package app.rx2

import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import java.util.Locale

/**
 * Dates for display with Russian month names in the genitive, as the app writes them ("5 марта"),
 * whatever the device locale.
 */
object LocalizedDates {

    private val locale = Locale("ru")
    /**
     * Joda formatters are immutable, so these shared instances serve every call. getMonthName
     * prints the first day of the month in 2000, where only the month matters, and a month outside
     * 1..12 makes LocalDate throw.
     */
    private val monthFormat = DateTimeFormat.forPattern("MMMM").withLocale(locale)
    private val dateFormat = DateTimeFormat.forPattern("d MMMM").withLocale(locale)

    /** Month of year 1..12 -> its name, e.g. 3 -> "марта". */
    fun getMonthName(monthOfYear: Int): String = monthFormat.print(LocalDate(2000, monthOfYear, 1))

    /** Day and month, e.g. "5 марта"; the year is not shown. */
    fun formatDate(date: LocalDate): String = dateFormat.print(date)
}
