/*
 * Renders the progress card toward the next rank (RankItem) in the rank list. Each bind writes a
 * heading that names the next rank and the remaining amount. It then puts the RankProgressView
 * into one of two modes. With a confirmation alert, the view is raised, borderless and shows the
 * alert title at zero progress; without one, it is flat, bordered and shows rankPercent. The row
 * also drops its lower connector line and gains bottom padding when it is the last rank.
 */
package ru.evnovel.guestapp.ui.adapters.organization.rank

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.rx2.DimenUtils
import app.rx2.setPaddingBottom
import app.rx2.setVisibleOrInvisible
import app.ui.screens.RankItem
import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.BasicViewHolder
import com.redmadrobot.plazius.ui.view.rank.RankProgressView
import ru.platius.mobile.R

class RanksProgressAdapter(
    private val getCurrencySymbol: (CurrencyInfo) -> String
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        // Any RankItem matches, with no check of its fields.
        return items[position] is RankItem
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.layout_rank_item_progress_layout_x, parent, false
        )
        return BasicViewHolder(view)
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any?>
    ) {
        val item = items[position] as RankItem
        val progressView = holder.itemView.findViewById<RankProgressView>(R.id.rank_progress_view)

        with(item) {
            // The amount part is built as "remainingAmount symbol"; for example, 500 with symbol S
            // gives "500 S". It is then placed into the template together with nextRankName.
            progressView.setNextRankTitle(
                String.format(
                    progressView.context.getString(R.string.ranks_info_rank_next_template),
                    nextRankName,
                    "${remainingAmount} ${getCurrencySymbol(currency)}"
                )
            )
            // The progress part is turned on only when an alert exists. Both branches below set
            // elevation, border and progress, so a recycled view never keeps the other mode's
            // settings.
            progressView.setProgressVisible(confirmationAlert != null)
            if (confirmationAlert != null) {
                progressView.setElevation(DimenUtils.dpToPx(6).toFloat())
                progressView.setDrawBorder(false)
                progressView.setProgress(0f)
                // Progress is forced to 0 in this mode, and isShowProgress is passed along with
                // the alert title.
                progressView.setProgressTitle(confirmationAlert.title, isShowProgress)
            } else {
                progressView.setElevation(0f)
                progressView.setDrawBorder(true)
                progressView.setProgress(rankPercent)
            }
        }

        (holder.itemView).run {
            findViewById<View>(R.id.line_below).setVisibleOrInvisible(isVisible = !item.isLastRank)

            // Both branches set the padding, so a recycled last row does not keep its 24dp padding
            // when it is reused for an inner row.
            setPaddingBottom(
                if (item.isLastRank) {
                    resources.getDimensionPixelOffset(R.dimen.dimen_24dp )
                } else {
                    resources.getDimensionPixelOffset(R.dimen.dimen_0)
                }
            )
        }
    }
}
