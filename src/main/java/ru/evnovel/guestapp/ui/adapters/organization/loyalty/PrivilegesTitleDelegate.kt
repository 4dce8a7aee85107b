/*
 * Builds a list adapter delegate for a privileges title row whose bonuses line fades out as the
 * item's offset grows. Views are looked up and the click is wired once per view holder. Each bind
 * then refreshes the bonuses visibility and alpha, while the texts are copied from the block by
 * the helper below.
 */
package ru.evnovel.guestapp.ui.adapters.organization.loyalty

import android.widget.TextView
import app.ui.clicks.setOnSafeClickListener
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import ru.platius.mobile.R
import ru.evnovel.guestapp.ui.model.organization.PrivilegesTitleBlock
import ru.evnovel.guestapp.ui.view.recycler.adapterDelegate
import app.rx2.setVisibleOrInvisible

object PrivilegesTitleDelegate {

    fun privilegesTitleDelegate(onClickListener: () -> Unit): AdapterDelegate<DisplayableItem> =
        adapterDelegate<PrivilegesTitleBlock, DisplayableItem>(R.layout.item_place_tab_title_wallet) {
            val title = itemView.findViewById<TextView>(R.id.place_tab_title_text)
            val bonuses = itemView.findViewById<TextView>(R.id.place_tab_bonuses)
            // Set once when the holder is created rather than on each bind, so every click calls
            // the same caller-supplied callback.
            itemView.setOnSafeClickListener { onClickListener() }
            bind {
                // Texts are set only on a full bind, not on a payload update
                if (it.isEmpty()) {
                    bindPrivilegesTitle(title, bonuses, item)
                }
                // The bonuses line stays shown only while the offset is below 0.7, so at an offset
                // of 0.7 or more it is hidden.
                bonuses.setVisibleOrInvisible(0.7 > item.offset)
                // Alpha falls by 1.5 per unit of offset, so an offset of 0.4 gives an alpha of 1 -
                // 0.6 = 0.4.
                bonuses.alpha = 1 - item.offset * 1.5F
            }
        }

    /**
     * Copies the block's title and bonuses-and-coupons text into the two views.
     */
    private fun bindPrivilegesTitle(
        title: TextView,
        bonuses: TextView,
        block: PrivilegesTitleBlock
    ) {
        title.text = block.title
        bonuses.text = block.bonusesAndCoupons
    }

}
