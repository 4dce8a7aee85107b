/*
 * Rows of the payment breakdown on the result screen, where every row, of either kind, carries a
 * sum and its currency.
 */
package app.checkout

import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.plazius.model.ui_data.ty_page.CardPaymentSystem
import com.redmadrobot.plazius.model.ui_data.ty_page.PaymentResultRowType

sealed class PaymentResultRowItem {

    data class Item(
        val paymentResultRowType: PaymentResultRowType,
        val sum: Int,
        val currency: CurrencyInfo
    ) : PaymentResultRowItem()

    /**
     * A row paid by card, which adds the card description and payment system to the sum.
     */
    data class CardItem(
        val cardDescription: String,
        val cardPaymentSystem: CardPaymentSystem,
        val sum: Int,
        val currency: CurrencyInfo
    ) : PaymentResultRowItem()
}
