/*
 * Renders a BonusAmountItem row in the history-detail list: checkViewType claims only that item
 * type, and binding writes the amount, formatted with the default currency, into the row's sum
 * text.
 */
package app.history.detail

import android.view.View
import android.widget.TextView
import app.rx2.defaultCurrency
import app.rx2.formatMoney
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.model.recycler.RvAdapterDelegate
import app.history5.BonusAmountItem
import ru.platius.mobile.R

class BonusesPayDelegate : RvAdapterDelegate<BonusAmountItem>() {

    override val layoutId: Int = R.layout.item_activity_history_detail_bonuses_pay

    override fun checkViewType(item: DisplayableItem): Boolean = item is BonusAmountItem

    /**
     * Payloads are ignored, so a partial update rebinds the whole row.
     */
    override fun bindWithItem(item: BonusAmountItem, view: View, payloads: List<Any>) {
        bonusPayment(view, item)
    }

    private fun bonusPayment(itemView: View, item: BonusAmountItem) {
        itemView.findViewById<TextView>(R.id.item_activity_history_detail_bonuses_pay_sum).text =
                item.amount.formatMoney(defaultCurrency())
    }
}
