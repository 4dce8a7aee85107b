/*
 * A payment result row for a card: card description and payment system, plus the amount and its
 * currency, copied from PaymentResultRowItem.CardItem.
 */
package items

import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.model.ui_data.ty_page.CardPaymentSystem

data class PaymentResultRawCardItem(
    val cardDescription: String,
    val cardPaymentSystem: CardPaymentSystem,
    val sum: Int,
    val currency: CurrencyInfo
) : DisplayableItem
