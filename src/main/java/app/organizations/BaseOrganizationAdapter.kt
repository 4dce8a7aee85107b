/*
 * Base paged adapter for organization-with-wallet rows. It applies list updates as computed diffs
 * and keeps the last device location for subclasses to read while binding. changeItems diffs the
 * current items against the new ones, swaps in the new list and then dispatches the changes.
 * updateLocation stores the location and asks the list to rebind a range of rows, so subclasses
 * can redraw location-dependent text.
 */
package app.organizations

import android.location.Location
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.evnovel.model.AdapterItem
import com.redmadrobot.evnovel.model.app.OrganizationWithWallet
import com.redmadrobot.plazius.ui.adapter.PagedItemsAdapter

abstract class BaseOrganizationAdapter<H : RecyclerView.ViewHolder>(
    clickListener: (OrganizationWithWallet) -> Unit,
    loadPrevListener: () -> Unit,
    loadNextListener: () -> Unit
) : PagedItemsAdapter<OrganizationWithWallet, H>(clickListener, loadPrevListener, loadNextListener) {

    protected var lastLocation: Location? = null
        private set

    override fun changeItems(newValues: List<AdapterItem<OrganizationWithWallet>>) {
        // The diff must be built while items still holds the old list. Assigning first would
        // compare the new list with itself and dispatch no changes.
        val diffUtilsCallback = OrganizationWalletDiffCallback(items, newValues)
        val changes = DiffUtil.calculateDiff(diffUtilsCallback)
        items = newValues.toMutableList()
        changes.dispatchUpdatesTo(this)
    }

    fun updateLocation(location: Location) {
        lastLocation = location

        // With an empty list the location is still stored for later binds, but there is nothing to
        // refresh.
        if (items.isEmpty()) return
        // Leading and trailing non-item rows are left out of the refreshed range
        val fromIndex = if (items.firstOrNull()?.type == AdapterItem.ViewType.ITEM) 0 else 1
        // Worked example: five rows with a non-item row at each end give fromIndex 1 and toIndex 5
        // - 1 - 1 = 3.
        val toIndex =
                items.size - 1 - if (items.lastOrNull()?.type == AdapterItem.ViewType.ITEM) 0 else 1

        notifyItemRangeChanged(fromIndex, toIndex)
    }
}
