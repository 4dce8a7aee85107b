/*
 * Decides which button signals the check screen gets when fresh order info arrives, reading the
 * current check context from the provider on every call. A split order yields SplitOrderState
 * alone. Otherwise the list starts with StatusChangedState if the incoming status differs from the
 * local one. HighlightedState follows if the highlight check accepts the computed split-button
 * visibility. The list always ends with ShowSplitButton carrying that visibility.
 */
package app.checkout

import com.redmadrobot.plazius.model.app.OrderExtraInfo
import com.redmadrobot.plazius.model.enum_to_splitt.OrderStatus

class OrderStatusActionsMapper(
    private val contextProvider: () -> CheckContext,
    private val visibilityCheck: (context: CheckContext, orderInfo: OrderExtraInfo) -> Boolean,
    private val highlightCheck: (isSplitCheckVisible: Boolean) -> Boolean
) : (OrderExtraInfo) -> List<CheckButtonState> {

    override fun invoke(orderInfo: OrderExtraInfo): List<CheckButtonState> {
        val checkContext = contextProvider()
        val paymentContext = checkContext.paymentData
        val localStatus = paymentContext.orderStatus

        val actions = mutableListOf<CheckButtonState>()
        if (orderInfo.isSplit) {
            actions += CheckButtonState.SplitOrderState
        } else {
            if (orderInfo.orderStatus != localStatus) {
                actions += CheckButtonState.StatusChangedState
            }

            val showSplitButton = visibilityCheck(checkContext, orderInfo)

            if (highlightCheck(showSplitButton)) {
                actions += CheckButtonState.HighlightedState
            }

            actions += CheckButtonState.ShowSplitButton(showSplitButton)
        }
        return actions.toList()
    }
}
