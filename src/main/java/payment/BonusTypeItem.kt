/*
 * Base list item for a bonus payment choice with its checked flag.
 */
package payment

import com.redmadrobot.plazius.model.recycler.DisplayableItem

sealed class BonusTypeItem(private val isBonusTypeChecked: Boolean) : DisplayableItem {
    open val isChecked get() = isBonusTypeChecked
}
