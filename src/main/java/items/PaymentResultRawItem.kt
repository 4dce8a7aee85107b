/*
 * A payment result row of a given row type with an amount and currency. Card rows use
 * PaymentResultRawCardItem instead.
 */
package items

import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.model.ui_data.ty_page.PaymentResultRowType

data class PaymentResultRawItem(
    val paymentResultRowType: PaymentResultRowType,
    val sum: Int,
    val currency: CurrencyInfo
) : DisplayableItem
