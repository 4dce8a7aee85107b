/*
 * Renders the total-sum row of an order-history detail list from an OrderSumItem. The amount comes
 * from the injected getAsMoney formatter and the title is a fixed string resource.
 */
package ru.evnovel.guestapp.ui.adapters.profile.history

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.history5.OrderSumItem
import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.BasicViewHolder
import ru.platius.mobile.R

class HistoryDetailOrderFullSumDelegate(
    private val getAsMoney: (Int, CurrencyInfo) -> String
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean =
        items[position] is OrderSumItem

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) = with(holder.itemView) {
        val item = (items[position] as OrderSumItem)

        // orderSum is passed to the formatter unchanged, together with the item's currency.
        findViewById<TextView>(R.id.itemSum).text = getAsMoney.invoke(item.orderSum, item.currency)
        // The title is set on every bind even though it never varies, so a recycled view always
        // ends up with this label.
        findViewById<TextView>(R.id.itemTitle).text =
            context.getString(R.string.history_details_total_sum_label)
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ) = BasicViewHolder(
        layoutInflater.inflate(
            R.layout.item_activity_history_detail_full_sum_x, parent, false
        )
    )
}
