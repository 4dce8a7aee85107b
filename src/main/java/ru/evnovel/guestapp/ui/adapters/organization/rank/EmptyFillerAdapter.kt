/*
 * Sizes an empty filler row so that it takes up the list height left over after the rank rows.
 * When an EmptyFiller is bound, it counts the earned, current, not-earned and RankItem rows in the
 * adapter's items list. It then measures one sample view of each kind and subtracts their summed
 * heights from item.recyclerViewHeight. The filler itself is a bare View whose layoutParams carry
 * the result. The samples are re-inflated and measured on every bind.
 */
package ru.evnovel.guestapp.ui.adapters.organization.rank

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.recyclerview.widget.RecyclerView
import app.rx2.dp
import app.rx2.measureAtScreenSize
import com.redmadrobot.plazius.model.app.rank.RankData
import com.redmadrobot.plazius.model.app.rank.RankType
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.BasicViewHolder
import com.redmadrobot.plazius.ui.view.rank.RankProgressView
import app.ui.screens.RankItem
import ru.platius.mobile.R

class EmptyFillerAdapter(val recyclerView: RecyclerView) : AdapterDelegate<DisplayableItem>() {
    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is EmptyFiller
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>,
    ) {
        val item = items[position] as EmptyFiller
        val inflater = LayoutInflater.from(holder.itemView.context)
        holder.itemView.run {

            // This count becomes null when there are no earned rows, so that its term drops out
            // through ?: 0 below. The other counts reach null the same way through an empty list.
            val earnedSize = items.filter { (it as? RankData)?.rankType == RankType.PREVIOUS }.size
                .takeIf { it > 0 }

            val currentSize = items.filter { (it as? RankData)?.rankType == RankType.CURRENT }
                .takeIf { it.isNotEmpty() }?.size

            // RankItem rows are measured with a freshly constructed RankProgressView rather than
            // an inflated layout.
            val maxFiller = items.mapNotNull { it as? RankItem }.takeIf { it.isNotEmpty() }?.size

            val notAchievedSize = items.filter { (it as? RankData)?.rankType == RankType.NEXT }
                .takeIf { it.isNotEmpty() }?.size

            // The filler takes the height left below the measured rank items
            var totalHeight = 0 + (earnedSize?.times(inflater
                .inflate(R.layout.layout_rank_item_earned_layout, recyclerView, false).run {
                    // Passing recyclerView with attachToRoot false gives the sample view the
                    // list's layout params without adding it to the list. Only the measured height
                    // is kept.
                    measureAtScreenSize()
                    measuredHeight
                }) ?: 0
                    ) + (maxFiller?.times(RankProgressView(context).run {
                measureAtScreenSize()
                measuredHeight
            })
                ?: 0) + (currentSize?.times(inflater
                .inflate(R.layout.layout_rank_item_current_layout, recyclerView, false).run {
                    measureAtScreenSize()
                    measuredHeight
                }) ?: 0

                    ) + (notAchievedSize?.times(inflater
                .inflate(R.layout.layout_rank_item_not_earned_layout, recyclerView, false).run {
                    measureAtScreenSize()
                    measuredHeight
                }
            ) ?: 0)

            // Example: with a list height of 1000, two earned rows of 100 and one current row of
            // 150, the rows sum to 350. One earned row height minus 9 dp is then added back, so at
            // density 2 the height is 1000 − 350 + (100 − 18) = 732. With no earned rows nothing
            // is added back.
            totalHeight = item.recyclerViewHeight - totalHeight + (earnedSize?.times(inflater
                .inflate(R.layout.layout_rank_item_earned_layout, recyclerView, false).run {
                    measureAtScreenSize()
                    measuredHeight
                })?.minus(9.dp)
                ?: 0)


            // Replacing the layout params each bind resizes the recycled filler view to the newly
            // computed height.
            layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, totalHeight)
        }
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        // Only the height set during binding matters, so the view has no content.
        val view = View(parent.context)
        return BasicViewHolder(view)
    }

}
