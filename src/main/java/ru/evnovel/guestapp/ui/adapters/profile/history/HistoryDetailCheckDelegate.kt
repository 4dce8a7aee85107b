/*
 * Binds the check summary row of a history entry from a TotalItem, which is imported here as
 * HistoryCheckInfo. The payable sum is always written. Three more rows depend on nullable values:
 * bonusPayment, bonusAccrual and tips. Each is passed to showIfNotNull together with a block that
 * fills its text. Sums use the injected getAsMoney with the item's currency, while the bonus
 * accrual uses CurrencyFormatter with default settings.
 */
package ru.evnovel.guestapp.ui.adapters.profile.history

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.BasicViewHolder
import app.rx2.CurrencyDefaults
import app.rx2.CurrencyFormatter
import app.rx2.showIfNotNull
import ru.platius.mobile.R
import app.history5.TotalItem as HistoryCheckInfo

class HistoryDetailCheckDelegate(
    val getAsMoney: Int.(CurrencyInfo?) -> String,
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(
        items: MutableList<out DisplayableItem>,
        position: Int
    ) = items[position] is HistoryCheckInfo

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        BasicViewHolder(
            inflater.inflate(
                R.layout.item_activity_history_detail_check_x,
                parent,
                false
            )
        )

    override fun onBindViewHolder(
        items: MutableList<out DisplayableItem>,
        index: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        with((items[index] as HistoryCheckInfo)) {
            with(holder.itemView) {
                findViewById<TextView>(R.id.item_activity_history_detail_check_sum).text =
                    getAsMoney(payableSum, currency)

                val totalView = findViewById<TextView>(R.id.item_activity_history_detail_check_total)
                // bonusPayment only decides whether this row is shown; the block does not read it
                // and fills the row from totalAmount.
                findViewById<LinearLayout>(R.id.check_total_row).showIfNotNull(bonusPayment) {
                    // The strike-through flag is added with a bitwise or, so any paint flags
                    // already set on the view are kept.
                    totalView.paintFlags = totalView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    totalView.text = getAsMoney(totalAmount, currency)
                }

                // The block receives the accrual amount; the third argument is an empty lambda.
                findViewById<FrameLayout>(R.id.item_activity_history_detail_check_bonuses_container)
                    .showIfNotNull(bonusAccrual, { amount ->
                        findViewById<TextView>(R.id.item_activity_history_detail_check_bonuses).text =
                            CurrencyFormatter.format(amount, CurrencyDefaults.defaults())
                    }, {})

                // Tips are formatted with getAsMoney and the check's currency, in the same way as
                // the sums.
                findViewById<FrameLayout>(R.id.item_activity_history_detail_check_tips_container)
                    .showIfNotNull(tips, { amount ->
                        findViewById<TextView>(R.id.item_activity_history_detail_check_tips).text =
                            getAsMoney(amount, currency)
                    }, {})
            }
        }
    }
}
