/*
 * Renders one ordered product in an order-history detail list: its name, its total price formatted
 * through the injected getAsMoney, and a quantity multiplier. It reads OrderItemWithCurrency,
 * which pairs the item with the currency given to the formatter.
 */
package ru.evnovel.guestapp.ui.adapters.profile.history

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.rx2.formatMaxTwoDecimals as formatNumber
import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.plazius.model.app.OrderItemWithCurrency
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.BasicViewHolder
import ru.platius.mobile.R

class HistoryDetailOrderItemDelegate(
    private val getAsMoney: (Int, CurrencyInfo) -> String
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean =
        items[position] is OrderItemWithCurrency

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) = with(holder.itemView) {
        val item = (items[position] as OrderItemWithCurrency)

        findViewById<TextView>(R.id.itemTitle).text = item.item.name
        // The sum shown is item.totalPrice as given, and the quantity is not multiplied in here.
        findViewById<TextView>(R.id.itemSum).text = getAsMoney.invoke(item.item.totalPrice, item.currency)

        // Exact comparison against 1.0, so a fractional quantity such as 0.5 or 1.5 gets the
        // multiplier. The quantity text is cleared first, so a quantity of 1.0 shows no multiplier.
        findViewById<TextView>(R.id.itemQuantity).text = ""
        if (item.item.quantity != 1.0) {
            // formatNumber limits the quantity to two decimals before String.format substitutes it
            // into the all_x_multiplier pattern, so 2.5 fills the placeholder with the formatted
            // 2.5.
            findViewById<TextView>(R.id.itemQuantity).text =
                context.getString(R.string.all_x_multiplier).format(formatNumber(item.item.quantity))

        }
    }

    /**
     * The layout is inflated with attachToRoot false because RecyclerView adds the view to the
     * parent itself.
     */
    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
        BasicViewHolder(
            layoutInflater.inflate(R.layout.item_activity_history_detail_order_item_x, parent, false)
        )
}
