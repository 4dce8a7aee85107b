/*
 * Binds the months_qnt array to PluralFormatter's three-form word selection.
 */
package app.plurals

import android.content.Context

import ru.platius.mobile.R

class MonthsQntStrings(context: Context) : PluralFormatter(context) {

    override val arrayRes = R.array.months_qnt
}
