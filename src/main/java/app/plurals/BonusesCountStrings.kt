/*
 * Binds the bonuses_count array to PluralFormatter's three-form word selection.
 */
package app.plurals

import android.content.Context

import ru.platius.mobile.R

class BonusesCountStrings(context: Context) : PluralFormatter(context) {

    override val arrayRes = R.array.bonuses_count
}
