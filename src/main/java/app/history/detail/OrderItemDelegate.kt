/*
 * Binds one ordered-item row of an order-history detail for OrderItemWithCurrency: the name, the
 * total price formatted through the injected getAsMoney with the item's currency, and a quantity
 * multiplier. OrderSumDelegate inflates this same layout for the total row.
 */
package app.history.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.rx2.formatMaxTwoDecimals
import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.plazius.model.app.OrderItemWithCurrency
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.BasicViewHolder
import ru.platius.mobile.R

class OrderItemDelegate(
    private val getAsMoney: (Int, CurrencyInfo) -> String
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean = items[position] is OrderItemWithCurrency

    override fun onBindViewHolder(items: List<DisplayableItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // The cast relies on isForViewType having matched the same position.
        orderItem(holder, items[position] as OrderItemWithCurrency)
    }

    override fun onCreateViewHolder(
            layoutInflater: LayoutInflater,
            parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.item_activity_history_detail_order_item, parent, false)
        return BasicViewHolder(view)
    }

    private fun orderItem(holder: RecyclerView.ViewHolder, data: OrderItemWithCurrency) {
        val itemView = holder.itemView

        itemView.findViewById<TextView>(R.id.item_activity_history_detail_order_item_name).text = data.item.name
        // The price shown is item.totalPrice unchanged; quantity affects only the multiplier text,
        // never the amount.
        itemView.findViewById<TextView>(R.id.item_activity_history_detail_order_item_price).text =
                getAsMoney(data.item.totalPrice, data.currency)

        // Multiplier text is shown only for quantities other than 1.0, e.g. 2.5 gives a multiplier
        // label; with 1.0 the view's text is cleared.
        if (data.item.quantity != 1.0)
            // The check is an exact equality with 1.0, so a quantity such as 1.0000001 still gets
            // a label, and the label shows the quantity with at most two decimals.
            itemView.findViewById<TextView>(R.id.item_activity_history_detail_order_item_quantity).text =
                    itemView.context.getString(R.string.all_x_multiplier).format(formatMaxTwoDecimals(data.item.quantity))
        else
            itemView.findViewById<TextView>(R.id.item_activity_history_detail_order_item_quantity).text = ""
    }

}
