/*
 * Binds rows for ranks not yet reached, chosen when a RankData item has type NEXT. It fills the
 * same name, percent and cost fields as the current-rank row, hides that row's labels and hides
 * the lower connector near the list's end.
 */
package app.rank.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.rx2.makeInvisible
import app.rx2.setVisibleOrInvisible
import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.plazius.model.app.rank.RankData
import com.redmadrobot.plazius.model.app.rank.RankType
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.BasicViewHolder
import kotlinx.android.synthetic.main.layout_rank_item_current_layout.view.*
import ru.platius.mobile.R

/**
 * The synthetic view references come from the current-rank layout, so the not-earned layout
 * inflated below must contain views with the same ids.
 */
class NextRankDelegate(private val getCurrencySymbol: (CurrencyInfo) -> String) : AdapterDelegate<DisplayableItem>() {

  override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
    val item = items[position]
    return item is RankData && item.rankType == RankType.NEXT
  }

  override fun onBindViewHolder(items: List<DisplayableItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
    val item = items[position] as RankData
    with(holder.itemView) {
      rankIndexTv.text = item.rank.rankName ?: (context.getString(R.string.ranks_title, item.rank.index + 1))
      rankPercentTv.text = context.getString(R.string.item_rank_percent_regex, Math.round(item.rank.bonusPercentage).toInt().toString())
      // Cost is the accumulated amount divided by centsCount, with the currency symbol from the
      // injected lambda.
      rankCostTv.text = context.getString(R.string.price_regex, item.accumulateToAchieveOverall/item.currency.centsCount, getCurrencySymbol(item.currency))

      // The last two positions hide the lower line: with 5 items (lastIndex 4), positions 3 and 4
      // hide it. line_above is not touched here and keeps whatever the layout sets.
      line_below.setVisibleOrInvisible(position < items.lastIndex-1)
      // Both labels are hidden on every bind, so these rows never show them.
      layout_rank_item_current_layout_yours_rank_label.makeInvisible()
      layout_rank_item_current_layout_cachback_label.makeInvisible()
    }
  }

  override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
    BasicViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_rank_item_not_earned_layout, parent, false))
}
