/*
 * Binds RankData rows whose rankType is CURRENT into the current-rank layout. Each row shows the
 * rank name, the rounded bonus percent and the amount to accumulate. The amount is converted out
 * of cents, and its currency symbol comes from the injected getCurrencySymbol. Connector lines
 * above and below the row are shown or hidden by checking the neighbouring items in the same list.
 */
package ru.evnovel.guestapp.ui.adapters.organization.rank

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.rx2.setVisibleOrInvisible
import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.plazius.model.app.rank.RankData
import com.redmadrobot.plazius.model.app.rank.RankType
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.BasicViewHolder
import app.ui.screens.RankItem
import ru.platius.mobile.R

class RanksCurrentAdapter(
    private val getCurrencySymbol: (CurrencyInfo) -> String
) : AdapterDelegate<DisplayableItem>() {
    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        val item = items[position]
        return item is RankData && item.rankType == RankType.CURRENT
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val item = (items[position] as RankData)

        holder.itemView.run {

            // An unnamed rank falls back to the ranks_title string with a one-based number, so
            // index 0 is shown as rank 1.
            findViewById<TextView>(R.id.rank_name).text = item.rank.rankName ?: context.getString(R.string.ranks_title, item.rank.index + 1)

            // Math.round rounds half up, so a bonusPercentage of 4.5 is shown as "5".
            findViewById<TextView>(R.id.rank_percent).text =
                context.getString(R.string.item_rank_percent_regex, Math.round(item.rank.bonusPercentage).toInt().toString())

            // The stored amount is in cents: for example 150000 with centsCount 100 gives 1500
            // before the currency symbol is added.
            findViewById<TextView>(R.id.rank_price).text =
                context.getString(R.string.price_regex,
                    item.accumulateToAchieveOverall / item.currency.centsCount,
                    getCurrencySymbol(item.currency))

            // The upper line appears only when the previous item is a RankData of any type. At
            // position 0, getOrNull(-1) returns null, so the line is hidden.
            findViewById<View>(R.id.line_above).setVisibleOrInvisible(items.getOrNull(position - 1) is RankData)

            // The lower line shows when the next item is a RankData or a RankItem. For the final
            // item getOrNull returns null, so the line is hidden.
            val isLastItem = items.getOrNull(position + 1).let { it is RankData || it is RankItem }
            findViewById<View>(R.id.line_below).setVisibleOrInvisible(isLastItem)
        }
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        // This uses parent's context rather than the supplied layoutInflater. Passing false lets
        // the parent size the row without attaching it.
        val root = LayoutInflater.from(parent.context).inflate(R.layout.layout_rank_item_current_layout_x, parent, false)
        return BasicViewHolder(root)
    }

}
