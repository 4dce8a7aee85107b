/*
 * Shows the bonus amount spent on a history entry: the delegate claims BonusAmountItem rows,
 * inflates layoutId and writes the amount formatted by CurrencyFormatter into the value text.
 */
package ru.evnovel.guestapp.ui.adapters.profile.history

import android.view.View
import android.widget.TextView
import com.redmadrobot.plazius.model.recycler.RvAdapterDelegate
import app.rx2.CurrencyDefaults
import app.rx2.CurrencyFormatter
import ru.platius.mobile.R
import app.history5.BonusAmountItem
import com.redmadrobot.plazius.model.recycler.DisplayableItem

class HistoryDetailBonusPayDelegate : RvAdapterDelegate<BonusAmountItem>() {
    override val layoutId = R.layout.item_activity_history_detail_bonuses_pay_x

    override fun checkViewType(item: DisplayableItem) = item is BonusAmountItem

    override fun bindWithItem(item: BonusAmountItem, view: View, payloads: List<Any>) {
        with(view) {
            // The amount is formatted with CurrencyDefaults.defaults() and not with the entry's
            // own currency, unlike the sums in the check delegate.
            findViewById<TextView>(R.id.item_activity_history_detail_bonuses_pay_value).text =
                CurrencyFormatter.format(item.amount, CurrencyDefaults.defaults())
        }
    }
}
