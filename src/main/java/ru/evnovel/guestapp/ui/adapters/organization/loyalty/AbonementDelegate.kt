/*
 * Builds the list cell for an abonement entry: a card whose click hands the entry's Abonement to
 * the caller, with a circular progress view showing the icon, a count and a progress percent.
 * Styling that does not depend on the entry (card width, ripple, stub color, icon tint) is applied
 * in the setup block. The bind block copies the current AbonementListItem's description, date,
 * icon and progress into the views.
 */
package ru.evnovel.guestapp.ui.adapters.organization.loyalty

import android.graphics.PorterDuff
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ui.clicks.setOnSafeClickListener
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.view.organization_info.CircleProgressView
import ru.platius.mobile.R
import ru.evnovel.guestapp.core.model.Abonement
import ru.evnovel.guestapp.ui.view.recycler.adapterDelegate
import ru.evnovel.guestapp.ui_data.place.AbonementListItem
import ru.evnovel.guestapp.utils.loadImage
import ru.evnovel.guestapp.utils.recycler.applyCardWidth
import app.rx2.applyRipple as setRippleEffect

object AbonementDelegate {
    fun abonementDelegate(
        clickListener: (Abonement) -> Unit
    ): AdapterDelegate<DisplayableItem> {
        return adapterDelegate<AbonementListItem, DisplayableItem>(R.layout.item_place_tab_gift) {
            itemView.applyCardWidth()
            itemView.setRippleEffect()

            // The lambda reads item when the click happens, so it reports the abonement of the
            // entry the cell currently shows, not the one bound first.
            itemView.setOnSafeClickListener {
                clickListener(item.abonement)
            }

            val progressView = itemView.findViewById<CircleProgressView>(R.id.abonementProgressView)
            val abonementName = itemView.findViewById<TextView>(R.id.abonementName)
            val expirationDate = itemView.findViewById<TextView>(R.id.abonementExpirationDate)

            // These colors are the same for every entry, so they are set once here rather than on
            // each bind.
            progressView.setCircleStubColor(ContextCompat.getColor(context, R.color.sberfood_orange))
            // With SRC_OVER the color is drawn over the loaded icon image.
            progressView.circleImageView.setColorFilter(
                ContextCompat.getColor(context, R.color.black_40pc),
                PorterDuff.Mode.SRC_OVER)

            bind {
                abonementName.text = item.abonement.description
                expirationDate.text = item.date
                progressView.circleImageView.loadImage(item.abonement.iconImageUrl)
                progressView.setPercentText(item.count)
                progressView.setProgressPercent(item.progress)
            }
        }
    }
}
