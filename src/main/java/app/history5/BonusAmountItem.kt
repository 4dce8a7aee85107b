/*
 * List row that carries a bonus amount as a whole number.
 */
package app.history5

import com.redmadrobot.plazius.model.recycler.DisplayableItem

class BonusAmountItem(
    val amount: Int
) : DisplayableItem
