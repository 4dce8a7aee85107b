/*
 * Binds the progress row that sits between ranks, chosen for any RankItem. It feeds
 * RankProgressView the progress percent, the next rank's title with the remaining amount and, when
 * one exists, the confirmation alert's title. When the rank is the last one, it hides the
 * decorations and adds bottom padding.
 */
package app.rank.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.rx2.setPaddingBottom
import app.rx2.setVisibleOrInvisible
import app.ui.screens.RankItem
import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.BasicViewHolder
import kotlinx.android.synthetic.main.layout_rank_item_progress_layout.view.*
import ru.platius.mobile.R

class RankProgressDelegate(private val getCurrencySymbol: (CurrencyInfo) -> String) : AdapterDelegate<DisplayableItem>() {

  override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean = items[position] is RankItem

  override fun onBindViewHolder(items: List<DisplayableItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
    val item = items[position] as RankItem
    with(holder.itemView) {
      val currencyInfo = item.currency
      // remainingAmount is used as is, with no division by centsCount, and is followed by a space
      // and the symbol.
      val remainingAmount = "${item.remainingAmount} ${getCurrencySymbol(currencyInfo)}"
      with(rankView) {
        setProgress(item.rankPercent)
        // The template receives the next rank's name and then the formatted remaining amount, in
        // that order.
        setNextRankTitle(String.format(context.getString(R.string.ranks_info_rank_next_template), item.nextRankName, remainingAmount))
        // The progress part is shown only when there is a confirmationAlert, and its title is set
        // only in that case.
        setProgressVisible(item.confirmationAlert != null)
        item.confirmationAlert?.also {
          setProgressTitle(it.title, item.isShowProgress)
        }
      }

      // On the last rank the shadow and both connectors are hidden, since no further rank follows.
      shadow.setVisibleOrInvisible(!item.isLastRank)
      line_above.setVisibleOrInvisible(!item.isLastRank)
      line_below.setVisibleOrInvisible(!item.isLastRank)
      // Both branches set the padding explicitly, so a recycled holder does not keep the 24dp from
      // an earlier last-rank bind.
      setPaddingBottom(resources.getDimensionPixelOffset(
        if(item.isLastRank) R.dimen.dimen_24dp
        else R.dimen.dimen_0
      ))
    }
  }

  override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
    BasicViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_rank_item_progress_layout, parent, false))
}
