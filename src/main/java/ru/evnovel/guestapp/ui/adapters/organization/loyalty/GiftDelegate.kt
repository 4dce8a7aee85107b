/*
 * Builds three RecyclerView adapter delegates that share one gift card layout and differ in the
 * list item type they accept and how they fill the card. Each delegate looks up its views once
 * when the holder is created, sizes the card, applies resetState, and sets a click listener that
 * passes the bound item's model to the caller. The bind block then refreshes the text, image and
 * circular progress for each item. Plain gifts and gift groups always draw a full ring, while
 * campaign items draw a ring in proportion to the stamps collected.
 */
package ru.evnovel.guestapp.ui.adapters.organization.loyalty

import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ui.clicks.setOnSafeClickListener
import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.view.organization_info.CircleProgressView
import items.MarketingGiftItem
import ru.platius.mobile.R
import ru.evnovel.guestapp.core.model.gift.Gift
import ru.evnovel.guestapp.core.model.gift.GiftGroup
import ru.evnovel.guestapp.ui.view.recycler.adapterDelegate
import ru.evnovel.guestapp.ui_data.place.GiftGroupListItem
import ru.evnovel.guestapp.ui_data.place.GiftListItem
import ru.evnovel.guestapp.utils.recycler.applyCardWidth
import app.rx2.applyRipple as resetState

object GiftDelegate {
    fun giftDelegate(
        clickListener: (gift: Gift) -> Unit,
        fullWidth: Boolean = false,
    ): AdapterDelegate<DisplayableItem> =
        adapterDelegate<GiftListItem, DisplayableItem>(R.layout.item_place_tab_gift) {
            val progressView = itemView.findViewById<CircleProgressView>(R.id.progressView)
            val giftName = itemView.findViewById<TextView>(R.id.giftName)
            val expirationDate = itemView.findViewById<TextView>(R.id.giftSubtitle)
            // When fullWidth is true the card keeps the layout's own width and skips
            // applyCardWidth; the other two delegates always apply it.
            if (!fullWidth) {
                itemView.applyCardWidth()
            }
            itemView.resetState()
            // The listener reads item when the click happens, so it reports whichever gift is
            // bound at that moment, not the one bound when the holder was created.
            itemView.setOnSafeClickListener {
                clickListener.invoke(item.gift)
            }

            bind {
                giftName.text = item.gift.name
                expirationDate.text = item.date
                progressView.circleImageView.setImageDrawable(item.image)
                progressView.setPercentText(item.progressPercent)
                // The ring is always drawn full here, and item.progressPercent appears only as the
                // percent text.
                progressView.progressPercent = 100f
            }
        }

    fun giftGroupDelegate(
        clickListener: (gift: GiftGroup) -> Unit
    ): AdapterDelegate<DisplayableItem> =
        adapterDelegate<GiftGroupListItem, DisplayableItem>(R.layout.item_place_tab_gift) {
            val progressView = itemView.findViewById<CircleProgressView>(R.id.progressView)
            val giftName = itemView.findViewById<TextView>(R.id.giftName)
            val expirationDate = itemView.findViewById<TextView>(R.id.giftSubtitle)
            itemView.applyCardWidth()
            itemView.resetState()
            itemView.setOnSafeClickListener {
                clickListener.invoke(item.giftGroup)
            }
            // This runs once per holder, outside bind, so it is not repeated for each item the
            // holder later shows.
            progressView.hideCounter()
            bind {
                giftName.text = item.giftGroup.name
                expirationDate.text = item.date
                progressView.circleImageView.setImageDrawable(item.image)
                // The counter shows how many gifts the group holds, for example "3" for three
                // gifts.
                progressView.setCounterText(item.giftGroup.gifts.size.toString())
                progressView.progressPercent = 100f
            }
        }

    fun giftWithCampaignDelegate(
        clickListener: (gift: MarketingCampaign) -> Unit
    ): AdapterDelegate<DisplayableItem> =
        adapterDelegate<MarketingGiftItem, DisplayableItem>(R.layout.item_place_tab_gift) {
            val progressView = itemView.findViewById<CircleProgressView>(R.id.progressView)
            val giftName = itemView.findViewById<TextView>(R.id.giftName)
            val description = itemView.findViewById<TextView>(R.id.giftSubtitle)
            itemView.applyCardWidth()
            itemView.resetState()
            itemView.setOnSafeClickListener {
                clickListener.invoke(item.campaign)
            }
            // The colour is set once per holder because it is the same for every campaign item.
            progressView.percentTextView.setTextColor(ContextCompat.getColor(context,R.color.sberfood_orange))
            bind {
                giftName.text = item.campaign.name
                description.text = context.getString(R.string.stamps_template, item.stampsCount, item.giftCount)
                // progress wraps around once the stamps exceed the gift threshold
                progressView.progressPercent = (item.stampsCount.toFloat()/item.giftCount*100f).let {
                    // For example, 3 stamps of 10 gives 30, and 15 of 10 gives 150, which wraps to
                    // 50. Exactly 20 of 10 gives 200, which wraps to 0 and leaves an empty ring,
                    // while exactly 100 is kept as 100.
                    if (it > 100f) it%100f else it
                }
                // The percent text shows the raw stamp count here, not a percentage.
                progressView.setPercentText(item.stampsCount.toString())
            }
        }
}
