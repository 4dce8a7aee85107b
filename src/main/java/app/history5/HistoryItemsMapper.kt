/*
 * Turns one HistoryOrderInfo into keyed display sections for an order history screen.
 * buildSections resolves the order's currency once through the injected lookup function and passes
 * it to the item, totals and refund builders. It then adds each builder's list to a KeyedLists
 * builder under a section key, so the order of the add calls sets the order of the sections.
 * Header fields come from the last transaction, totals and refunds are summed from transactions by
 * type, and delivery or pre-order rows appear only when that info is present.
 */
package app.history5

import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.plazius.model.app.OrderItemWithCurrency
import com.redmadrobot.evnovel.model.app.hisotry.HistoryOrderInfo
import com.redmadrobot.evnovel.model.app.hisotry.OrderHistoryType
import com.redmadrobot.evnovel.model.enum_to_splitt.history.HistoryType
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import information.KeyedLists
import app.rx2.toSingletonList

class HistoryItemsMapper(private val getCurrencyByName: (String?) -> CurrencyInfo) {


    fun buildSections(data: HistoryOrderInfo): KeyedLists<DisplayableItem> {
        val currency = data.order.getCurrency(getCurrencyByName)
        val builder = KeyedLists.KeyedListBuilder<DisplayableItem>()
                .apply {
                    add("HEAD_SECTION", buildHeader(data))
                    add("ORDER_ITEMS_SECTION", buildOrderItems(data, currency))
                    // Totals go under the same key as the order items and are added after them.
                    add("ORDER_ITEMS_SECTION", buildTotals(data, currency))
                    add("REFUND_SECTION", buildRefunds(data, currency))
                    add("ADDITIONAL_INFO_SECTION", buildAdditionalInfo(data))
                }
        return builder.build()
    }

    private fun buildHeader(info: HistoryOrderInfo): List<DisplayableItem> {
        // Every header field is read from the last transaction; with no transactions the order
        // counts as closed and its type as Unknown.
        val organization = info.transactions?.lastOrNull()?.organization
        val orderNumber = info.transactions?.lastOrNull()?.orderMainInfo?.number
        val isClosed = info.transactions?.lastOrNull()?.orderMainInfo?.isClosed ?: true
        val orderType = info.transactions?.lastOrNull()?.orderMainInfo?.orderType ?: OrderHistoryType.Unknown
        return HeaderItem(organization, orderNumber, isClosed, orderType).toSingletonList()
    }

    private fun buildOrderItems(history: HistoryOrderInfo, currencyInfo: CurrencyInfo): List<DisplayableItem> {
        return history.order.orderItems.map { OrderItemWithCurrency(it, currencyInfo) }
    }

    private fun buildRefunds(orderInfo: HistoryOrderInfo, currencyInfo: CurrencyInfo): List<DisplayableItem> {
        // Null transactions give no refund row; otherwise exactly one RefundItem is returned, even
        // when both sums stay null.
        return orderInfo.transactions?.let { transactions ->
            var cardRefund: Int? = null
            var bonusRefund: Int? = null
            transactions.forEach {
                // Transactions without a sum are skipped.
                val sum = it.sum?.toInt() ?: return@forEach
                when(it.type) {
                    HistoryType.MoneyCardRefund,
                    HistoryType.ApplePayRefund,
                    HistoryType.GooglePayRefund -> cardRefund = cardRefund?.plus(sum) ?: sum
                    HistoryType.BonusEvnovelRefund -> bonusRefund = bonusRefund?.plus(sum) ?: sum
                    else -> null
                }
            }
            listOf(RefundItem(cardRefund, bonusRefund, currencyInfo))
        } ?: emptyList()
    }

    private fun buildTotals(historyOrderInfo: HistoryOrderInfo, currencyInfo: CurrencyInfo): List<DisplayableItem> {
        // Starts from the part of the full sum not left to pay, e.g. full sum 1000 and 700 to pay
        // gives 300.
        var totalAmount = historyOrderInfo.order.orderFullSum - historyOrderInfo.order.orderSumToPay

        var userBonusPayment: Int? = null
        var userBonusAccrual: Int? = null
        var userTips: Int? = null
        historyOrderInfo.transactions?.forEach {
            val sum = it.sum?.toInt() ?: return@forEach
            when (it.type) {
                HistoryType.BonusEvnovelPayment -> userBonusPayment = userBonusPayment?.plus(sum) ?: sum
                HistoryType.BonusEvnovelAccrual -> userBonusAccrual = userBonusAccrual?.plus(sum) ?: sum
                // Tips keep only the last TipsPayment sum seen instead of adding them up.
                HistoryType.TipsPayment -> userTips = sum

                else -> Unit
            }
        }

        return mutableListOf<DisplayableItem>().apply {
            OrderSumItem(historyOrderInfo.order.orderFullSum, currencyInfo).also { add(it) }
            // A bonus payment adds its own row and lowers the total, e.g. 300 with bonus payments
            // 100 + 50 gives TotalItem an amount of 150.
            userBonusPayment?.let {
                BonusAmountItem(it).also { bonusAmount -> add(bonusAmount) }
                totalAmount -= it
            }
            TotalItem(totalAmount, userBonusPayment, userBonusAccrual, userTips, currencyInfo).also { add(it) }
        }
    }

    /**
     * Gives an empty list when the order has neither delivery nor pre-order info.
     */
    private fun buildAdditionalInfo(historyOrderInfo: HistoryOrderInfo): List<DisplayableItem> {
        return mutableListOf<DisplayableItem>().apply {
            historyOrderInfo.deliveryOrderInfo?.also { add(DeliveryItem(it)) }
            historyOrderInfo.preOrderInfo?.also { add(PreOrderItem(it)) }
        }
    }

}
