/*
 * Sizes the EmptyFiller spacer so that the rank rows plus the spacer make up the filler's target
 * height. On bind it counts each kind of row in the list and measures one sample view of each kind
 * at screen size. It multiplies each sample's height by its count and subtracts the sum from
 * EmptyFiller.height. The result becomes the spacer's layout height.
 */
package app.rank.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.rx2.DimenUtils
import app.rx2.measureAtScreenSize
import app.ui.screens.RankItem
import com.redmadrobot.plazius.model.app.rank.RankData
import com.redmadrobot.plazius.model.app.rank.RankType
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.BasicViewHolder
import com.redmadrobot.plazius.ui.view.rank.RankProgressView
import ru.platius.mobile.R

/**
 * recyclerView serves as the parent for the sample inflations, so their layout params resolve as
 * they would inside the list.
 */
class RankListDelegate(private val recyclerView: RecyclerView) : AdapterDelegate<DisplayableItem>() {

  /**
   * Claims every EmptyFiller item, so it must not also match RankData or RankItem rows.
   */
  override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean  = items[position] is EmptyFiller

  override fun onBindViewHolder(items: List<DisplayableItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
    val emptyFiller = items[position] as EmptyFiller
    val inflater = LayoutInflater.from(holder.itemView.context)

    // The whole list is scanned and sample views are inflated on every bind, so the cost grows
    // with the list size.
    val visibleHieght = with(holder.itemView) {
      val previousCount = items
        .mapNotNull { it as? RankData }
        .filter { it.rankType == RankType.PREVIOUS }
        .size
      val currentCount = items
        .mapNotNull { it as? RankData }
        .filter { it.rankType == RankType.CURRENT }
        .size
      val progressCount = items
        .filterIsInstance<RankItem>()
        .size
      val nextCount = items
        .mapNotNull { it as? RankData }
        .filter { it.rankType == RankType.NEXT }
        .size
      // Example: previous 2×150, progress 1×300, current 1×200 and next 2×150 give height 1100. A
      // filler height of 2000 then gives diff 900.
      var height = 0

      if (previousCount > 0) {
        val prevView = inflater.inflate(R.layout.layout_rank_item_earned_layout, recyclerView, false)
        prevView.measureAtScreenSize()
        height += prevView.measuredHeight*previousCount
      }
      if (progressCount > 0) {
        val progressView = RankProgressView(context)
        progressView.measureAtScreenSize()
        height += progressView.measuredHeight*progressCount
      }
      if (currentCount > 0) {
        val currentView = inflater.inflate(R.layout.layout_rank_item_current_layout, recyclerView, false)
        currentView.measureAtScreenSize()
        height += currentView.measuredHeight*currentCount
      }
      if (nextCount > 0) {
        val nextView = inflater.inflate(R.layout.layout_rank_item_not_earned_layout, recyclerView, false)
        nextView.measureAtScreenSize()
        height += nextView.measuredHeight*nextCount
      }

      // A negative diff is possible when the rows are taller than the filler height, and it is
      // passed on to the layout params unchanged.
      var diff = emptyFiller.height-height

      // The previous rows' height is added back, minus a single 9dp: with the example above, 900 +
      // 300 - 27 gives 1173 at a density of 3.
      if (previousCount > 0) {
        val prevView = inflater.inflate(R.layout.layout_rank_item_earned_layout, recyclerView, false)
        prevView.measureAtScreenSize()
        diff += prevView.measuredHeight*previousCount - DimenUtils.dpToPx(9)
      }
      return@with diff
    }

    // The height is set through new layout params on each bind, so a recycled spacer picks up the
    // current value.
    holder.itemView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, visibleHieght)
  }

  /**
   * The spacer is an empty plain View whose size comes only from its layout params.
   */
  override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
    BasicViewHolder(View(parent.context))
}
