/*
 * Renders a rank that is still to be earned (a RankData of type NEXT) as one row of a rank
 * timeline list. The delegate claims the row and inflates its layout once per holder. Each bind
 * fills the title, the bonus percentage and the amount needed to reach the rank. It then sets the
 * cashback label and the connector lines from the row's place in the whole list.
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
import ru.platius.mobile.R

class RanksNotEarnedAdapter(
    private val getCurrencySymbol: (CurrencyInfo) -> String
) : AdapterDelegate<DisplayableItem>() {

    /**
     * Only RankData with type NEXT matches; every other rank type is left for other delegates.
     */
    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        val item = items[position]
        return item is RankData && item.rankType == RankType.NEXT
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        // The layoutInflater argument is not used here. attachToRoot is false because the
        // RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.layout_rank_item_not_earned_layout_x, parent, false
        )
        return BasicViewHolder(view)
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any?>
    ) {
        val item = items[position] as RankData
        val view = holder.itemView
        // Without a rank name, the title uses the zero-based index plus one, so index 0 is shown
        // as rank 1.
        view.findViewById<TextView>(R.id.layout_rank_item_title).text = item.rank.rankName ?: view.context.getString(R.string.ranks_title, item.rank.index + 1)
        view.findViewById<TextView>(R.id.layout_rank_item_percent).text =
            view.context.getString(R.string.item_rank_percent_regex,
                Math.round(item.rank.bonusPercentage).toInt().toString())
        // The amount is divided by centsCount to turn minor units into whole currency; for
        // example, 150000 with centsCount 100 gives 1500.
        view.findViewById<TextView>(R.id.layout_rank_item_price).text =
            view.context.getString(R.string.price_regex,
                item.accumulateToAchieveOverall / item.currency.centsCount,
                getCurrencySymbol(item.currency))

        val rankViewFirst = view.findViewById<TextView>(R.id.layout_rank_item_current_layout_cachback_label)
        // position counts over the whole list, not over not-earned rows only, so the label shows
        // only when this row is the list's first item.
        rankViewFirst.setVisibleOrInvisible(isVisible = position == 0)

        val rankTimeLine = view.findViewById<View>(R.id.line_above)
        rankTimeLine.setVisibleOrInvisible(isVisible = position != 0)
        val rankNextTimeLine = view.findViewById<View>(R.id.line_below)
        // getOrNull gives null past the end of the list, so the last row never draws a line below.
        rankNextTimeLine.setVisibleOrInvisible(isVisible = items.getOrNull(position + 1) is RankData)
    }
}
