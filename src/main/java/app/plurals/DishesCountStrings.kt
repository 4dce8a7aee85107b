/*
 * Binds the dishes_count array to PluralFormatter's three-form word selection.
 */
package app.plurals

import android.content.Context

import ru.platius.mobile.R

class DishesCountStrings(context: Context) : PluralFormatter(context) {

    override val arrayRes = R.array.dishes_count
}
