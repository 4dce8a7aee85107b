/*
 * Binds the restaurant_item array to PluralFormatter's three-form word selection.
 */
package app.plurals

import android.content.Context

import ru.platius.mobile.R

class RestaurantItemStrings(context: Context) : PluralFormatter(context) {

    override val arrayRes = R.array.restaurant_item
}
