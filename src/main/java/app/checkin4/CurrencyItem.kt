/*
 * A list item holding an integer amount in a given currency.
 */
package app.checkin4

import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.plazius.model.recycler.DisplayableItem

class CurrencyItem(
    val amount: Int,
    val currency: CurrencyInfo
) : DisplayableItem
