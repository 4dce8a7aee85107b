/*
 * Binds the single summary row that shows the user's chosen total. The delegate claims
 * SplitOrderUserChosenOverallItem positions, inflates the overall layout into a plain
 * BasicViewHolder and formats totalAmount with its currency through the injected getAsMoney
 * function.
 */
package app.splitorder.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.plazius.model.app.split_order.SplitOrderUserChosenOverallItem
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.BasicViewHolder
import ru.platius.mobile.R

class SplitOrderOverallDelegate(
    private val getAsMoney: (amount: Int, currencyInfo: CurrencyInfo) -> String
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int) =
        items[position] is SplitOrderUserChosenOverallItem

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val item = items[position] as SplitOrderUserChosenOverallItem
        // The holder keeps no view reference, so the total TextView is looked up again on every
        // bind. Payloads are ignored.
        holder.itemView.apply {
            val totalAmountView = findViewById<TextView>(R.id.overall_total_amount)
            totalAmountView.setText(getAsMoney(item.totalAmount, item.currencyInfo))
        }
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.item_split_order_user_chosen_overall, parent, false)
        return BasicViewHolder(view)
    }
}
