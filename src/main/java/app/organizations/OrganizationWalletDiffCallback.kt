/*
 * Diff callback for organization-with-wallet rows. Row identity comes from the organization id, so
 * a row keeps its place when its data changes. Content is judged by equality of the whole object.
 */
package app.organizations

import com.redmadrobot.evnovel.model.AdapterItem
import com.redmadrobot.evnovel.model.app.OrganizationWithWallet
import com.redmadrobot.plazius.ui.adapter.AdapterItemDiffCallback

internal class OrganizationWalletDiffCallback(
        oldItems: List<AdapterItem<OrganizationWithWallet>>,
        newItems: List<AdapterItem<OrganizationWithWallet>>
) : AdapterItemDiffCallback<OrganizationWithWallet>(oldItems, newItems) {

    override fun sameItems(oldWallet: OrganizationWithWallet?, newWallet: OrganizationWithWallet?): Boolean {
        // When both sides are null, or both lack an organization, both ids are null and the rows
        // count as the same item.
        return oldWallet?.organization?.id == newWallet?.organization?.id
    }

    override fun sameContent(oldWallet: OrganizationWithWallet?, newWallet: OrganizationWithWallet?): Boolean {
        // Content is compared by the whole wallet, so wallet changes trigger a rebind.
        return oldWallet == newWallet
    }
}
