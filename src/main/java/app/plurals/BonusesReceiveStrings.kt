/*
 * Binds the bonuses_receive array to PluralFormatter's three-form word selection.
 */
package app.plurals

import android.content.Context

import ru.platius.mobile.R

class BonusesReceiveStrings(context: Context) : PluralFormatter(context) {

    override val arrayRes = R.array.bonuses_receive
}
