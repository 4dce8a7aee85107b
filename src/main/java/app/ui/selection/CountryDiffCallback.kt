/*
 * Compares old and new country lists for the diffing base class. Rows are the same item when their
 * country ids match, and they have the same content only when the wrapper items are equal.
 */
package app.ui.selection

import app.selection.CountrySelectionWrapperItem
import com.redmadrobot.plazius.ui.adapter.BaseDiffCallback

internal class CountryDiffCallback(
    oldItems: List<CountrySelectionWrapperItem>,
    newItems: List<CountrySelectionWrapperItem>
) : BaseDiffCallback<CountrySelectionWrapperItem>(
    oldItems,
    newItems
) {

    override fun sameContent(
        newItem: CountrySelectionWrapperItem,
        oldItem: CountrySelectionWrapperItem
    ): Boolean = newItem == oldItem

    override fun sameItems(
        newItem: CountrySelectionWrapperItem,
        oldItem: CountrySelectionWrapperItem
    ): Boolean = newItem.country.id == oldItem.country.id
}
