/*
 * Binds the guests_count array to PluralFormatter's three-form word selection.
 */
package app.plurals

import android.content.Context

import ru.platius.mobile.R

class GuestsCountStrings(context: Context) : PluralFormatter(context) {

    override val arrayRes = R.array.guests_count
}
