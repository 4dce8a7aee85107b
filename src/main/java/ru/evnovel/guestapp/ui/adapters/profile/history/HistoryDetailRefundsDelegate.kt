/*
 * Renders the refunds row of an order-history detail list from a RefundItem, which carries a
 * nullable card refund and a nullable bonus refund. Each amount has its own container, and both
 * amounts go through the same getAsMoney formatter with the item's currency.
 */
package ru.evnovel.guestapp.ui.adapters.profile.history

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.history5.RefundItem
import app.rx2.showIfNotNull
import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.BasicViewHolder
import ru.platius.mobile.R

class HistoryDetailRefundsDelegate(
    val getAsMoney: (Int, CurrencyInfo) -> String
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean =
        items[position] is RefundItem

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) = with(holder.itemView) {
        val item = (items[position] as RefundItem)

        // showIfNotNull gets the nullable card refund and a lambda that writes the formatted total
        // when one is passed in. The trailing empty lambda adds nothing for the other branch.
        findViewById<FrameLayout>(R.id.refundsMoneyContainer).showIfNotNull(
            item.cardRefund,
            { total ->
                findViewById<TextView>(R.id.refundsMoney).text = getAsMoney.invoke(total, item.currency)
            },
            {})

        // Bonus refunds use getAsMoney and the order currency just as card refunds do, so they
        // display as a currency amount.
        findViewById<FrameLayout>(R.id.refundsBonusesContainer).showIfNotNull(
            item.bonusRefund,
            { total ->
                findViewById<TextView>(R.id.refundsBonuses).text = getAsMoney.invoke(total, item.currency)
            },
            {})
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ) = BasicViewHolder(
        layoutInflater.inflate(
            R.layout.item_activity_history_detail_refunds_x, parent, false
        )
    )
}
