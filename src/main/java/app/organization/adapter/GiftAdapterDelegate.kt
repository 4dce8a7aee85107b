/*
 * Shows Gift entries from a mixed DisplayableItem list as rows with an icon, the chosen gift's
 * name and an expiration text, and reports row taps through the supplied callback. isForViewType
 * picks the Gift items, onCreateViewHolder inflates the row layout into a BasicViewHolder, and
 * onBindViewHolder fills that row from the item at the given position. Formatting of the icon and
 * the date is delegated to GiftFormatter.
 */
package app.organization.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binders.GiftFormatter
import com.redmadrobot.plazius.model.app.marketing_campaigns.Gift
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.BasicViewHolder
import ru.platius.mobile.R

class GiftAdapterDelegate(
        private val clickCallback: (Gift) -> Unit
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        // This is a type check on the concrete item, and the unchecked cast in onBindViewHolder
        // depends on it returning true only for Gift.
        return items[position] is Gift
    }

    override fun onBindViewHolder(items: List<DisplayableItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val displayableItem = items[position] as Gift

        with(holder.itemView) {
            // The listener is set again on every bind, so a recycled row reports the gift it
            // currently shows.
            setOnClickListener { clickCallback.invoke(displayableItem) }
            // The icon depends only on whether the chosen gift's bonus is null.
            findViewById<ImageView>(R.id.giftIcon).setImageResource(
                    GiftFormatter.getGiftIconRes(displayableItem.chosenGift.bonus == null)
            )
            findViewById<TextView>(R.id.giftNameText).text = displayableItem.chosenGift.name
            findViewById<TextView>(R.id.giftExpirationText).text =
                    GiftFormatter.formatExpirationDate(context, displayableItem.expirationDate)
        }
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.item_organization_info_gift, parent, false)

        return BasicViewHolder(view)
    }

}
