/*
 * Builds the list cell for a coupon entry: a card showing the balance, name and expiration date
 * from a CouponListItem, whose click hands the entry's Coupon to the caller. Card width and ripple
 * are applied once in setup, while bind refreshes the three texts for each item.
 */
package ru.evnovel.guestapp.ui.adapters.organization.loyalty

import android.widget.TextView
import app.ui.clicks.setOnSafeClickListener
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import ru.platius.mobile.R
import ru.evnovel.guestapp.core.model.Coupon
import ru.evnovel.guestapp.ui.view.recycler.adapterDelegate
import ru.evnovel.guestapp.ui_data.place.CouponListItem
import ru.evnovel.guestapp.utils.recycler.applyCardWidth
import app.rx2.applyRipple as setRippleEffect

object CouponDelegate {
    fun couponDelegate(
        clickListener: (Coupon) -> Unit
    ): AdapterDelegate<DisplayableItem> {
        return adapterDelegate<CouponListItem, DisplayableItem>(R.layout.item_place_tab_coupon) {
            itemView.applyCardWidth()
            itemView.setRippleEffect()

            // Item is read at click time, so the callback gets the coupon currently bound to this
            // cell.
            itemView.setOnSafeClickListener {
                clickListener(item.coupon)
            }

            val couponBalance = itemView.findViewById<TextView>(R.id.couponBalance)
            val couponExpirationdate = itemView.findViewById<TextView>(R.id.couponExpirationDate)
            val couponName = itemView.findViewById<TextView>(R.id.couponName)

            bind {
                couponBalance.text = item.balance
                couponName.text = item.coupon.name
                couponExpirationdate.text = item.date
            }
        }
    }
}
