/*
 * Diff callback for organization-info rows. Both item identity and content are decided by the
 * organization id alone, so a changed name or address with the same id is not reported as a
 * change. Two null organizations compare equal.
 */
package app.organizations

import com.redmadrobot.evnovel.model.AdapterItem
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.plazius.ui.adapter.AdapterItemDiffCallback

internal class OrganizationInfoDiffCallback(
    oldItems: List<AdapterItem<OrganizationInfo>>,
    newItems: List<AdapterItem<OrganizationInfo>>
) : AdapterItemDiffCallback<OrganizationInfo>(oldItems, newItems) {

    override fun sameItems(oldItem: OrganizationInfo?, newItem: OrganizationInfo?): Boolean {
        return oldItem?.id == newItem?.id
    }

    override fun sameContent(oldItem: OrganizationInfo?, newItem: OrganizationInfo?): Boolean {
        return oldItem?.id == newItem?.id
    }
}
