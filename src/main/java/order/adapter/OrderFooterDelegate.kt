/*
 * Renders the order total footer. The delegate claims CurrencyItem positions, inflates
 * item_check_in_order_footer and formats the amount through the getAsMoney function supplied by
 * the caller, which keeps currency formatting outside the adapter.
 */
package order.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.checkin4.CurrencyItem
import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.BasicViewHolder
import kotlinx.android.synthetic.main.item_check_in_order_footer.view.item_order_total
import ru.platius.mobile.R

internal class OrderFooterDelegate(
        private val getAsMoney: ((Int, CurrencyInfo) -> String)) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is CurrencyItem
    }

    override fun onBindViewHolder(items: List<DisplayableItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // The safe cast means a non-CurrencyItem at this position sets the total text to null
        // instead of throwing; for a CurrencyItem with amount 1500, the label shows whatever
        // getAsMoney returns for 1500 and its currency.
        holder.itemView.item_order_total.text = (items[position] as? CurrencyItem)?.let { getAsMoney(it.amount, it.currency) }
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = layoutInflater.inflate(R.layout.item_check_in_order_footer, parent, false)
        return BasicViewHolder(itemView)
    }
}
