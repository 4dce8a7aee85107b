/*
 * List row holding an order's full sum with the currency to show it in.
 */
package app.history5

import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.plazius.model.recycler.DisplayableItem

class OrderSumItem(
    val orderSum: Int,
    val currency: CurrencyInfo
) : DisplayableItem
