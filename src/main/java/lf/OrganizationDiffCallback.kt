/*
 * DiffUtil callback that compares two lists of displayable items. Items are matched by
 * organization id and compared by equality.
 */
package lf

import androidx.recyclerview.widget.DiffUtil
import com.redmadrobot.plazius.model.app.search.FoundOrganization
import com.redmadrobot.plazius.model.recycler.DisplayableItem

class OrganizationDiffCallback(
    private val oldItems: List<DisplayableItem>,
    private val newItems: List<DisplayableItem>
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldItems.size

    override fun getNewListSize() = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Only FoundOrganization items with equal ids count as the same item. Any other item type
        // never matches, so DiffUtil treats it as removed and inserted.
        return oldItems[oldItemPosition] is FoundOrganization
                && newItems[newItemPosition] is FoundOrganization
                && (oldItems[oldItemPosition] as FoundOrganization).id == (newItems[newItemPosition] as FoundOrganization).id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Uses equals, so a changed field in an item with the same id causes a rebind.
        return oldItems[oldItemPosition] == newItems[newItemPosition]
    }
}
