package app.history.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.history5.RefundItem
import app.rx2.showIfNotNull
import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.BasicViewHolder
import ru.platius.mobile.R

/**
 * Adapter delegate for RefundItem rows. Formatting of amounts is left to the injected getAsMoney,
 * which takes the raw integer amount and the item's currency.
 */
class HistoryRefundsDelegate(
        private val getAsMoney: (Int, CurrencyInfo) -> String
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is RefundItem
    }

    override fun onBindViewHolder(items: List<DisplayableItem>,
                                  position: Int,
                                  holder: RecyclerView.ViewHolder,
                                  payloads: List<Any>) {
        // The cast cannot fail here because isForViewType only claims positions holding a
        // RefundItem. Payloads are ignored, so every bind rewrites both amounts.
        val item = items[position] as RefundItem
        with(holder.itemView) {
            // Each container is shown only when the corresponding refund amount is present
            findViewById<FrameLayout>(R.id.item_activity_history_detail_refunds_money_container).showIfNotNull(
                    item.cardRefund,
                    onVisible = {
                        findViewById<TextView>(R.id.item_activity_history_detail_refunds_money).text = getAsMoney(it, item.currency)
                    },
                    onGone = {})
            // Checked independently of the card refund, so a row can show either amount, both, or
            // neither. onGone does nothing, which leaves any text from a recycled view in a
            // container that showIfNotNull is expected to hide.
            findViewById<FrameLayout>(R.id.item_activity_history_detail_refunds_evnovel_bonuses_container).showIfNotNull(
                    item.bonusRefund,
                    onVisible = {
                        findViewById<TextView>(R.id.item_activity_history_detail_refunds_evnovel_bonuses).text = getAsMoney(it, item.currency)
                    },
                    onGone = {})
        }
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        // Passing false for attachToRoot is required here because RecyclerView attaches item views
        // itself.
        return BasicViewHolder(layoutInflater.inflate(R.layout.item_activity_history_detail_refunds, parent, false))
    }
}
