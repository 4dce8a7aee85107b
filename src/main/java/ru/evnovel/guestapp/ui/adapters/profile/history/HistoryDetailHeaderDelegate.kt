/*
 * Binds the header row of an order-history detail list from the HeaderItem at the bound position.
 * It loads the organization logo into a sized image target and sets the title from the order
 * number. For an open preorder with a known phone, it shows a hint and a call button that hands
 * the phone to the constructor callback. The delegate keeps no state of its own, and the adapter's
 * isForViewType check is what makes the cast in onBindViewHolder hold.
 */
package ru.evnovel.guestapp.ui.adapters.profile.history

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.history5.HeaderItem
import app.rx2.LogoImageTarget
import app.rx2.makeGone
import app.rx2.makeVisible
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.redmadrobot.evnovel.model.app.hisotry.OrderHistoryType
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.BasicViewHolder
import com.bumptech.glide.Glide
import ru.platius.mobile.R

/**
 * The callback receives the organization's phone string when the call button is tapped, and the
 * delegate does no dialing itself.
 */
class HistoryDetailHeaderDelegate(
    private val onCallButtonClickListener: (String) -> Unit
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean =
        items[position] is HeaderItem

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) = with(holder.itemView) {
        val item = (items[position] as HeaderItem)

        // Glide is used as it stands; a missing logo URL is passed as an empty string, and the
        // placeholder drawable is set for both calls that take it.
        Glide.with(this.context)
            .load(item.orgData?.logoImageUrl?.value ?: "")
            .asBitmap()
            .error(R.drawable.placeholder_place_large)
            .placeholder(R.drawable.placeholder_place_large)
            .into(LogoImageTarget(this.findViewById<ImageView>(R.id.headerOrganizationImage), R.dimen.organization_logo_normal))

        // A null order number gives the generic label. Otherwise toInt of the number fills the
        // template, so a number of 42 is substituted as 42 into history_details_order_template.
        this.findViewById<TextView>(R.id.headerTitle).text = when (item.orderNumber) {
            null -> this.context.getString(R.string.history_details_just_order_label)
            else -> {
                this.context.getString(
                    R.string.history_details_order_template, item.orderNumber.toInt()
                ) ?: this.context.getString(
                    R.string.history_details_just_order_label
                )
            }
        }

        // The hint and the call button change visibility only when the order is open and the
        // organization has a phone, and this block leaves them untouched in any other case.
        if (!item.isClosed) {
            item.orgData?.phone?.let { phoneNumber ->
                when (item.orderType) {
                    // Only preorders get the call action, and every other order type hides both
                    // views.
                    OrderHistoryType.Preorder -> {
                        findViewById<TextView>(R.id.headerHint).makeVisible()
                        findViewById<FloatingActionButton>(R.id.headerCallButton).makeVisible()
                        // The listener captures this bind's phoneNumber and each rebind replaces
                        // it, so a recycled row dials the number of the row it now shows.
                        findViewById<FloatingActionButton>(R.id.headerCallButton).setOnClickListener {
                            onCallButtonClickListener.invoke(phoneNumber)
                        }
                    }
                    else -> {
                        findViewById<TextView>(R.id.headerHint).makeGone()
                        findViewById<FloatingActionButton>(R.id.headerCallButton).makeGone()
                    }
                }
            }
        }
    }

    /**
     * The layout is inflated with attachToRoot false because RecyclerView attaches the row itself,
     * and every view lookup happens at bind time.
     */
    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ) = BasicViewHolder(
        layoutInflater.inflate(R.layout.item_activity_history_detail_header_x, parent, false)
    )
}
