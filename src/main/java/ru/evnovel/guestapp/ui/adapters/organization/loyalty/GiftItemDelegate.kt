/*
 * Shows Gift items in a delegated RecyclerView list. isForViewType claims the positions that hold
 * a Gift, and onCreateViewHolder inflates the gift layout into a GiftViewHolder. onBindViewHolder
 * then passes that holder the gift, the click callback and the result of items.isSingle(). The
 * holder's bind uses that flag to set the card width.
 */
package ru.evnovel.guestapp.ui.adapters.organization.loyalty

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.rx2.dpToPx
import app.rx2.isSingle

import com.redmadrobot.plazius.model.app.marketing_campaigns.Gift
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.BaseViewHolder
import com.redmadrobot.plazius.model.recycler.DisplayableItem

import org.joda.time.format.DateTimeFormat

import ru.platius.mobile.R

class GiftItemDelegate(
    private val clickListener: (Gift) -> Unit
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is Gift
    }

    /**
     * The holder cast relies on the holder coming from onCreateViewHolder below. Payloads are
     * ignored, so every call does a full bind.
     */
    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as GiftViewHolder)
            .bind(items[position] as Gift, clickListener, items.isSingle())
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        return GiftViewHolder(
            layoutInflater.inflate(R.layout.item_place_tab_gift, parent, false)
        )
    }

    class GiftViewHolder(val view: View) : BaseViewHolder(view) {

        private val hoursFormatter = DateTimeFormat.forPattern(PATTERN)

        fun bind(
            item: Gift,
            clickListener: (Gift) -> Unit,
            isSingle : Boolean
        ) = with(view) {
            context
            // When isSingle is true the card fills the parent's width; otherwise it takes the
            // fixed DEFAULT_WIDTH.
            layoutParams.width = if (isSingle) ViewGroup.LayoutParams.MATCH_PARENT else DEFAULT_WIDTH
        }

        companion object {
            private const val PATTERN = "dd.MM.yy"
            private const val EXPIRES_SOON_DAYS = 5
        }
    }

    companion object {
        /**
         * 276 dp converted to pixels by dpToPx, computed once when the companion object is first
         * used.
         */
        val DEFAULT_WIDTH = dpToPx(276)
    }
}
