/*
 * Shows MarketingGiftItem entries as stamp-progress rows and reports taps through the supplied
 * callback. On bind, the row gets a "stamps of gifts" text, the campaign name and a
 * CircleProgressView. That view receives a percentage computed from the stamp and gift counts,
 * wrapped into the 0–100 range when it exceeds 100, and shows the raw stamp count as its centre
 * text. Rows are created by inflating the progress layout into a BasicViewHolder.
 */
package app.organization.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.rx2.applyRipple as debugHighlight
import app.styleable.BuildConfig
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.BasicViewHolder
import com.redmadrobot.plazius.ui.view.organization_info.CircleProgressView
import items.MarketingGiftItem
import ru.platius.mobile.R

class GiftProgressAdapterDelegate(
        private val clickCallback: (MarketingGiftItem) -> Unit
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is MarketingGiftItem
    }

    override fun onBindViewHolder(items: List<DisplayableItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val displayableItem = items[position] as MarketingGiftItem

        with(holder.itemView) {
            // Only when BuildConfig.X_BUILD is true does the row first get the extension imported
            // as debugHighlight; other builds skip this call.
            if (BuildConfig.X_BUILD) {
                debugHighlight()
            }
            // The listener is replaced on each bind, so a recycled row reports the item it
            // currently shows.
            setOnClickListener { clickCallback.invoke(displayableItem) }

            findViewById<TextView>(R.id.stampsCountText).text =
                    context.getString(R.string.stamps_template, displayableItem.stampsCount, displayableItem.giftCount)
            // Example: 3 of 10 stamps gives 30.0. If giftCount is 0, the float division gives
            // Infinity or NaN rather than throwing.
            val percent = displayableItem.stampsCount.toFloat() / displayableItem.giftCount * 100
            // progress beyond 100% starts a new circle
            val progress = if (percent > 100) {
                // For example, 7 stamps of 5 gives 140 and shows 40, and 200 wraps to 0, while
                // exactly 100 is not wrapped. NaN fails the comparison and passes through
                // unchanged, and Infinity % 100 yields NaN.
                percent % 100
            } else percent
            findViewById<CircleProgressView>(R.id.stampsProgress).setProgressPercent(progress)
            findViewById<TextView>(R.id.campaignNameText).text = displayableItem.campaign.name
            // The centre shows the unwrapped stamp count, so it can exceed what the circle shows.
            findViewById<CircleProgressView>(R.id.stampsProgress).setCenterText(displayableItem.stampsCount.toString())
        }
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.item_organization_info_progress_gift, parent, false)

        return BasicViewHolder(view)
    }

}
