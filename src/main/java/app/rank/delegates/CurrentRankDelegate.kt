/*
 * Binds the list row for the user's current rank, chosen when a RankData item has type CURRENT. It
 * fills in the name, the bonus percent and the cost, then toggles the connector lines from the
 * row's position and the shape of the list's tail.
 */
package app.rank.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.rx2.setVisibleOrInvisible
import app.ui.screens.RankItem
import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.plazius.model.app.rank.RankData
import com.redmadrobot.plazius.model.app.rank.RankType
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.BasicViewHolder
import kotlinx.android.synthetic.main.layout_rank_item_current_layout.view.*
import ru.platius.mobile.R

class CurrentRankDelegate(private val getCurrencySymbol: (CurrencyInfo) -> String) : AdapterDelegate<DisplayableItem>() {

  override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
    val item = items[position]
    return item is RankData && item.rankType == RankType.CURRENT
  }

  override fun onBindViewHolder(items: List<DisplayableItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
    val item = items[position] as RankData
    with(holder.itemView) {
      // With no rankName, the title uses the 1-based index: index 0 gives "ranks_title" with 1.
      rankIndexTv.text = item.rank.rankName ?: (context.getString(R.string.ranks_title, item.rank.index + 1))
      // The bonus percentage is rounded to the nearest whole number before formatting, so 4.5
      // shows as 5.
      rankPercentTv.text = context.getString(R.string.item_rank_percent_regex, Math.round(item.rank.bonusPercentage).toInt().toString())
      // Dividing by centsCount turns the accumulated amount into whole currency units: 15000 with
      // centsCount 100 gives 150.
      rankCostTv.text = context.getString(R.string.price_regex, item.accumulateToAchieveOverall/item.currency.centsCount, getCurrencySymbol(item.currency))

      // The first row has nothing above it, so its upper connector is hidden.
      line_above.setVisibleOrInvisible(position != 0)
      // The connector below is hidden for the last rows. If the second-to-last item is a
      // RankItem, it stays visible one position longer so the line reaches the progress row.
      line_below.setVisibleOrInvisible(position < items.lastIndex - 2 || position < items.lastIndex - 1 && items[items.lastIndex - 1] !is RankItem)
    }
  }

  /**
   * The view is inflated from parent's context, not from the passed layoutInflater.
   */
  override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
    BasicViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_rank_item_current_layout, parent, false))
}
