/*
 * Converts SplitOrderData into the SplitOrderUiData model. Scalar fields are copied straight
 * across, and each list is wrapped in a DataDiffResult.
 */
package app.splitorder

import com.redmadrobot.evnovel.model.app.split_order.SplitOrderData
import com.redmadrobot.plazius.ui.adapter.DataDiffResult

/**
 * overallItem is appended after userChosenItems, so it is always the last element of that list.
 * participants and ordersItems are wrapped as they are.
 */
fun SplitOrderData.toSplitOrderUiData(): SplitOrderUiData {
    return SplitOrderUiData(
        subOrderId = subOrderId,
        currentUser = currentUser,
        organizationIconUrl = organizationIconUrl,
        overallSum = overallSum,
        currencyInfo = currencyInfo,
        participantListItemDiffResult = DataDiffResult(participants),
        ordersDiffResult = DataDiffResult(ordersItems),
        userChosenOrderListItemsDiffResult = DataDiffResult(userChosenItems.plus(overallItem)),
        splitStatus = splitStatus,
        currentUserItemsCount = currentUserItemsCount
    )
}
