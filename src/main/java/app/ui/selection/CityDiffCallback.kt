/*
 * Compares old and new city lists for the diffing base class. Rows count as the same item when
 * their city ids match, and their content matches only when the whole wrapper items are equal.
 */
package app.ui.selection

import app.selection.CitySelectionWrapperItem
import com.redmadrobot.plazius.ui.adapter.BaseDiffCallback

internal class CityDiffCallback(
    oldItems: List<CitySelectionWrapperItem>,
    newItems: List<CitySelectionWrapperItem>
) : BaseDiffCallback<CitySelectionWrapperItem>(
    oldItems,
    newItems
) {

    override fun sameContent(
        newItem: CitySelectionWrapperItem,
        oldItem: CitySelectionWrapperItem
    ): Boolean = newItem == oldItem

    override fun sameItems(
        newItem: CitySelectionWrapperItem,
        oldItem: CitySelectionWrapperItem
    ): Boolean = newItem.city.id == oldItem.city.id
}
