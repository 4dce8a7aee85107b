/*
 * Binds the stamps array to PluralFormatter's three-form word selection.
 */
package app.plurals

import android.content.Context

import ru.platius.mobile.R

class StampsStrings(context: Context) : PluralFormatter(context) {

    override val arrayRes = R.array.stamps
}
