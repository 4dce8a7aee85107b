/*
 * Binds the totals row of an order-history detail list. isForViewType matches TotalItem (aliased
 * HistoryCheckInfo), onCreateViewHolder inflates the check layout, and check fills it. The payable
 * sum and the tips go through the injected getAsMoney with the item's own currency, while the
 * bonus accrual is formatted with the default currency. The bonus and tips containers are each
 * passed to showIfNotNull with a setter for the value and a no-op action.
 */
package app.history.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.rx2.defaultCurrency
import app.rx2.formatMoney
import app.rx2.showIfNotNull
import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.BasicViewHolder
import app.history5.TotalItem as HistoryCheckInfo
import ru.platius.mobile.R

/**
 * getAsMoney turns an amount plus a currency into display text; this delegate uses it for both the
 * payable sum and the tips.
 */
class CheckDelegate(
    private val getAsMoney: (Int, CurrencyInfo) -> String
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean = items[position] is HistoryCheckInfo

    override fun onBindViewHolder(items: List<DisplayableItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // The cast holds only because isForViewType matched this same position; any other item
        // type here would throw ClassCastException.
        check(holder, items[position] as HistoryCheckInfo)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.item_activity_history_detail_check, parent, false)
        return BasicViewHolder(view)
    }

    private fun check(holder: RecyclerView.ViewHolder, data: HistoryCheckInfo) {
        val itemView = holder.itemView
        itemView.findViewById<TextView>(R.id.item_activity_history_detail_check_sum).text =
                getAsMoney(data.payableSum, data.currency)

        // The bonus setter formats with defaultCurrency(), not data.currency, so bonuses and sums
        // can use different currencies.
        itemView.findViewById<FrameLayout>(R.id.item_activity_history_detail_check_bonuses_container).showIfNotNull(
                data.bonusAccrual,
                CheckBonusSetter(itemView),
                EmptyBonusAction
        )
        itemView.findViewById<FrameLayout>(R.id.item_activity_history_detail_check_tips_container).showIfNotNull(
                data.tips,
                CheckTipsSetter(itemView, data),
                EmptyTipsAction
        )
    }

    private class CheckBonusSetter(
        private val itemView: View
    ) : (Int) -> Unit {
        override fun invoke(it: Int) {
            itemView.findViewById<TextView>(R.id.item_activity_history_detail_check_bonuses).text =
                    it.formatMoney(defaultCurrency())
        }
    }

    /**
     * Declared as objects, so every bind shares one instance of each no-op instead of creating a
     * lambda.
     */
    private object EmptyBonusAction : () -> Unit {
        override fun invoke() {}
    }

    private object EmptyTipsAction : () -> Unit {
        override fun invoke() {}
    }

    /**
     * Inner so that it can reach the delegate's getAsMoney; it keeps data so the tips use the same
     * currency as the row's sum.
     */
    private inner class CheckTipsSetter(
        private val itemView: View,
        private val data: HistoryCheckInfo
    ) : (Int) -> Unit {
        override fun invoke(it: Int) {
            itemView.findViewById<TextView>(R.id.item_activity_history_detail_check_tips).text =
                    getAsMoney(it, data.currency)
        }
    }
}
