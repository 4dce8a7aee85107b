/*
 * Binds RankData rows whose rankType is PREVIOUS into the earned-rank layout. It fills the rank
 * name, the rounded bonus percent and the amount to accumulate converted out of cents, with the
 * currency symbol from the injected getCurrencySymbol. The two connector lines depend on the row's
 * position and on the item before it.
 */
package ru.evnovel.guestapp.ui.adapters.organization.rank

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.rx2.isNull
import app.rx2.setVisibleOrInvisible
import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.plazius.model.app.rank.RankData
import com.redmadrobot.plazius.model.app.rank.RankType
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.BasicViewHolder
import ru.platius.mobile.R

class RanksEarnedAdapter(
    private val getCurrencySymbol: (CurrencyInfo) -> String
) : AdapterDelegate<DisplayableItem>() {
    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        val item = items[position]
        return item is RankData && item.rankType == RankType.PREVIOUS
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val item = (items[position] as RankData)
        holder.itemView.run {

            // A missing rankName falls back to ranks_title with a one-based number, so index 2 is
            // shown as rank 3.
            findViewById<TextView>(R.id.rank_name).text = item.rank.rankName ?: context.getString(R.string.ranks_title, item.rank.index + 1)

            findViewById<TextView>(R.id.rank_percent).text =
                context.getString(R.string.item_rank_percent_regex, Math.round(item.rank.bonusPercentage).toInt().toString())

            // The amount is divided by centsCount; with centsCount 100, 50000 becomes 500.
            findViewById<TextView>(R.id.rank_price).text =
                context.getString(R.string.price_regex,
                    item.accumulateToAchieveOverall / item.currency.centsCount,
                    getCurrencySymbol(item.currency))

            // The lower line is hidden only for the final item in the list, whatever type the next
            // item has.
            findViewById<View>(R.id.line_below).setVisibleOrInvisible(position < items.lastIndex)

            // The upper line is shown when the previous item is a RankData. At position 0, or
            // after a row of another type, the safe cast yields null and the line is hidden.
            findViewById<View>(R.id.line_above).setVisibleOrInvisible(!(items.getOrNull(position - 1) as? RankData).isNull)
        }
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val root = LayoutInflater.from(parent.context).inflate(R.layout.layout_rank_item_earned_layout_x, parent, false)
        return BasicViewHolder(root)
    }
}
