/*
 * Holds the state for a split order: scalar order details plus three list payloads wrapped in
 * DataDiffResult. The companion builds an empty default, and isDefault compares against it to tell
 * whether the current state still matches that value.
 */
package app.splitorder

import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.plazius.model.app.split_order.SlitOrderListItem
import com.redmadrobot.evnovel.model.app.split_order.SplitOrderAvatarInfo
import com.redmadrobot.plazius.model.app.split_order.SplitOrderParticipantItem
import com.redmadrobot.plazius.model.app.split_order.SplitOrderParticipantListItem
import com.redmadrobot.plazius.model.enum_to_splitt.OrderStatus
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.DataDiffResult

/**
 * subOrderId is the only property with a default (null), so callers must supply every other value,
 * as toSplitOrderUiData and createDefault do.
 */
data class SplitOrderUiData(
    val subOrderId: String? = null,
    val currentUser: SplitOrderAvatarInfo,
    val organizationIconUrl: String?,
    val overallSum: Int,
    val currencyInfo: CurrencyInfo,
    val participantListItemDiffResult: DataDiffResult<List<SplitOrderParticipantListItem>>,
    val ordersDiffResult: DataDiffResult<List<SlitOrderListItem>>,
    val userChosenOrderListItemsDiffResult: DataDiffResult<List<DisplayableItem>>,
    val splitStatus: OrderStatus,
    val currentUserItemsCount: Int
) {

    /**
     * True when at least one participant entry is a SplitOrderParticipantItem. Entries of other
     * types are ignored, and an empty list gives false.
     */
    val hasParticipantItems: Boolean
        get() = participantListItemDiffResult.data.any { it is SplitOrderParticipantItem }

    /**
     * Builds a new default on each read and uses data-class equality. It is true only when every
     * constructor property, including a null subOrderId, equals its default counterpart under that
     * property's own equals.
     */
    val isDefault: Boolean
        get() = this == createDefault()

    // Text form uses the name SplitOrderData
    override fun toString(): String =
        "SplitOrderData(subOrderId=$subOrderId, currentUser=$currentUser, " +
            "organizationIconUrl=$organizationIconUrl, overallSum=$overallSum, currencyInfo=$currencyInfo, " +
            "participantListItemDiffResult=$participantListItemDiffResult, ordersDiffResult=$ordersDiffResult, " +
            "userChosenOrderListItemsDiffResult=$userChosenOrderListItemsDiffResult, splitStatus=$splitStatus, " +
            "currentUserItemsCount=$currentUserItemsCount)"

    companion object {

        /**
         * Each call returns a new instance with empty lists, zero sum and count, a null icon URL
         * and ORDERING status.
         */
        fun createDefault(): SplitOrderUiData {
            return SplitOrderUiData(
                currentUser = SplitOrderAvatarInfo.default,
                organizationIconUrl = null,
                overallSum = 0,
                currencyInfo = CurrencyInfo("", null, "", 100),
                participantListItemDiffResult = DataDiffResult(emptyList()),
                ordersDiffResult = DataDiffResult(emptyList()),
                userChosenOrderListItemsDiffResult = DataDiffResult(emptyList()),
                splitStatus = OrderStatus.ORDERING,
                currentUserItemsCount = 0
            )
        }
    }
}
