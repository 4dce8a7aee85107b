/*
 * Binds the days_stamps array to PluralFormatter's three-form word selection.
 */
package app.plurals

import android.content.Context

import ru.platius.mobile.R

class DaysStampsStrings(context: Context) : PluralFormatter(context) {

    override val arrayRes = R.array.days_stamps
}
