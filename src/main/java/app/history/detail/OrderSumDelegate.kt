/*
 * Binds the order total row for OrderSumItem (aliased HistoryOrderFullSumWithCurrency) by reusing
 * the ordered-item layout. The price view gets orderSum, formatted through getAsMoney with the
 * row's currency, and the name view gets the total-sum label.
 */
package app.history.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.BasicViewHolder
import app.history5.OrderSumItem as HistoryOrderFullSumWithCurrency
import ru.platius.mobile.R

class OrderSumDelegate(
    private val getAsMoney: (Int, CurrencyInfo) -> String
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean = items[position] is HistoryOrderFullSumWithCurrency

    override fun onBindViewHolder(items: List<DisplayableItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // The cast is valid only because isForViewType matched this position.
        orderSum(holder, items[position] as HistoryOrderFullSumWithCurrency)
    }

    override fun onCreateViewHolder(
            layoutInflater: LayoutInflater,
            parent: ViewGroup
    ): RecyclerView.ViewHolder {
        // This is the same layout as OrderItemDelegate, but this delegate never writes the
        // quantity view, so that view keeps its text from the inflated layout.
        val view = layoutInflater.inflate(R.layout.item_activity_history_detail_order_item, parent, false)
        return BasicViewHolder(view)
    }

    private fun orderSum(holder: RecyclerView.ViewHolder, data: HistoryOrderFullSumWithCurrency) {
        val itemView = holder.itemView
        itemView.findViewById<TextView>(R.id.item_activity_history_detail_order_item_price).text =
                getAsMoney(data.orderSum, data.currency)
        itemView.findViewById<TextView>(R.id.item_activity_history_detail_order_item_name).text =
                itemView.context.getString(R.string.history_details_total_sum_label)
    }

}
