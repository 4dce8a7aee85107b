/*
 * Turns a flat list of history entries into RecyclerView rows and binds each row to its views.
 * transformIntoAdapterList groups entries by order id and wraps each group in a ComposedValuesItem
 * card. It then groups the cards by the calendar day of their openDate and puts a DateItem header
 * before each day's cards. Each row inflates its own layout in createViewHolder and fills it in
 * onBind, and itemId tells the two row kinds apart for the diff callback. A card reads mostly its
 * group's last entry, so the group's sort order decides which entry the card shows.
 */
package ru.evnovel.guestapp.ui.adapters.history

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.app.hisotry.HistoryItem
import com.redmadrobot.evnovel.model.app.hisotry.OrderHistoryType
import com.redmadrobot.evnovel.model.enum_to_splitt.history.HistoryType
import com.redmadrobot.plazius.ui.adapter.BasicViewHolder
import app.rx2.LocalizedDates
import app.rx2.LogoImageTarget
import app.rx2.makeGone
import app.rx2.makeVisible
import ru.platius.mobile.R
import ru.evnovel.guestapp.core.model.common.EvnovelDateTime

sealed class AdapterItemHistory {

    /**
     * Set to 6 in DateItem and 8 in ComposedValuesItem; the diff callback casts item2 to item1's
     * class once these ids match.
     */
    abstract val itemId: Int

    abstract fun createViewHolder(context: Context, parent: ViewGroup): BasicViewHolder

    abstract fun onBind(viewHolder: RecyclerView.ViewHolder)

    companion object {
        // Open orders first, then the newest entries first
        private val HISTORY_ITEMS_COMPARATOR: Comparator<HistoryItem> by lazy {
            // compareBy on a nullable Boolean puts null first, then false, then true, so entries
            // without order info come first and closed ones last. Within each rank later dates
            // come first, so last() is the oldest entry of the highest rank.
            compareBy<HistoryItem> { it.orderMainInfo?.isClosed }.thenByDescending { it.date.value }
        }

        fun transformIntoAdapterList(source: List<HistoryItem>, clickListener: (String) -> Unit, getAsMoney: (Int?, CurrencyInfo) -> String): List<AdapterItemHistory> {

            // Entries with no orderMainInfo share the null key and form one group. groupBy keeps
            // first-seen key order, so groups follow the source position of each order's first
            // entry.
            val groupedByOrderId = source.groupBy { it.orderMainInfo?.id }
            val sortedHistoryItems = groupedByOrderId.values.map {
                it.sortedWith(HISTORY_ITEMS_COMPARATOR)
            }

            // Each group from groupBy holds at least one entry, so openDate's last() has an
            // element for every card made here.
            val itemsAsComposedValuesItemClasses = sortedHistoryItems.map { historyItems ->
                ComposedValuesItem(historyItems, clickListener, getAsMoney)
            }

            // Cards whose openDate falls on the same calendar day share a key, e.g. orders opened
            // at 09:15 and 18:40 on one day land under one header. Days keep the order in which
            // their first card was met; no sort across days is done here.
            val groupedByDayOfOperation = itemsAsComposedValuesItemClasses.groupBy { it.openDate.value.withTimeAtStartOfDay() }

            val itemsWithAdapterItemHistoryDateItem = mutableListOf<AdapterItemHistory>()
            // Each day adds its DateItem header and then its cards, so the result runs header,
            // cards, header, cards.
            groupedByDayOfOperation.forEach { (key, value) ->
                itemsWithAdapterItemHistoryDateItem.addAll(listOf(AdapterItemHistory.DateItem(EvnovelDateTime(key))) + value)
            }
            return itemsWithAdapterItemHistoryDateItem
        }
    }

    class DateItem(val date: EvnovelDateTime) : AdapterItemHistory() {
        override val itemId = 6
        override fun createViewHolder(context: Context, parent: ViewGroup): BasicViewHolder {
            val inflater = LayoutInflater.from(context)
            val view = inflater.inflate(R.layout.activity_history_list_date_x, parent, false)
            return BasicViewHolder(view)
        }

        override fun onBind(viewHolder: RecyclerView.ViewHolder) {
            // monthOfYear is 1-based, so 5 March gives day 5 and month 3, shown as "5 " followed
            // by getMonthName(3).
            val day = date.value.dayOfMonth().get()
            val month = date.value.monthOfYear().get()

            viewHolder.itemView.findViewById<TextView>(R.id.activity_history_list_date_tv_date)
                    .text = day.toString() +" "+ LocalizedDates.getMonthName(month)
        }
    }

    class ComposedValuesItem(val items: List<HistoryItem>, private val clickListener: (String) -> Unit, private val getAsMoney: (Int?, CurrencyInfo) -> String) : AdapterItemHistory() {
        override val itemId = 8

        override fun createViewHolder(context: Context, parent: ViewGroup): BasicViewHolder {
            val inflater = LayoutInflater.from(context)
            val view = inflater.inflate(R.layout.activity_history_list_simple_item_x, parent, false)
            return BasicViewHolder(view)
        }

        /**
         * Equality covers items and itemId only; the two lambdas are left out, so cards with the
         * same entries but different listeners are equal. Requiring the exact class keeps the
         * check symmetric.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != ComposedValuesItem::class.java) return false

            other as ComposedValuesItem

            if (items != other.items) return false
            if (itemId != other.itemId) return false

            return true
        }

        /**
         * Built from the same fields as equals, so equal cards get equal hashes.
         */
        override fun hashCode(): Int {
            var result = items.hashCode()
            result = 31 * result + itemId
            return result
        }


        /**
         * Card fields come from the group's last entry. Each view whose visibility or text varies
         * is set in every branch, because a recycled holder still shows the previous card's state.
         */
        override fun onBind(viewHolder: RecyclerView.ViewHolder) {
            val view = viewHolder.itemView

            if (items.isNotEmpty()) {
                val organizationName = view.findViewById<TextView>(R.id.activity_history_list_simple_item_tv_organization_name)
                organizationName.text = items.last().organization.name

                val organizationAddress = view.findViewById<TextView>(R.id.activity_history_list_simple_item_tv_organization_address)
                organizationAddress.text = items.last().organization.address

                // A missing orderMainInfo counts as closed, so such a card hides both the call
                // button and the active status.
                val isClosed = items.last().orderMainInfo?.isClosed ?: true
                val isActiveOrder = !isClosed

                if (isActiveOrder) {
                    val phone = items.last().organization.phone
                    // With no phone the call button is hidden.
                    if (phone != null) {
                        val orderType = items.last().orderMainInfo?.orderType
                        val callBtn = view.findViewById<ImageView>(R.id.activity_history_list_btn_organization_call)
                        // The button shows only for preorders and mobile deliveries that have a
                        // phone; a click hands that phone string to clickListener.
                        if (orderType == OrderHistoryType.Preorder || orderType == OrderHistoryType.MobileDelivery) {
                            callBtn.makeVisible()
                            callBtn.setOnClickListener { clickListener.invoke(phone) }
                        } else {
                            callBtn.makeGone()
                        }
                    } else {
                        view.findViewById<ImageView>(R.id.activity_history_list_btn_organization_call).makeGone()
                    }
                    val totalActive = view.findViewById<TextView>(R.id.activity_history_list_active_status)
                    totalActive.makeVisible()

                    // Preorder and delivery put the type's name into the formatted active-order
                    // title; any other or missing type gets the plain title.
                    when (items.last().orderMainInfo?.orderType) {
                        OrderHistoryType.Preorder -> {
                            val text = String.format(
                                    view.context.getString(R.string.history_title_active_order_f),
                                    view.context.getString(R.string.history_title_order_type_preorder)
                            )
                            totalActive.text = text
                        }
                        OrderHistoryType.MobileDelivery -> {
                            val text = String.format(
                                    view.context.getString(R.string.history_title_active_order_f),
                                    view.context.getString(R.string.history_title_order_type_delivery)
                            )
                            totalActive.text = text
                        }
                        else -> {
                            totalActive.text = view.context.getString(R.string.history_title_active_order)
                        }
                    }

                } else {
                    view.findViewById<ImageView>(R.id.activity_history_list_btn_organization_call).makeGone()
                    view.findViewById<TextView>(R.id.activity_history_list_active_status).makeGone()
                }

                val uri = items.last().organization.logoImageUrl

                val logoView = view.findViewById<ImageView>(R.id.activity_history_list_image_organization)
                // The same placeholder drawable stands in while loading and on error, and the
                // bitmap goes through LogoImageTarget into logoView.
                Glide.with(view.context)
                        .load(uri?.value)
                        .asBitmap()
                        .centerCrop()
                        .placeholder(R.drawable.placeholder_place_large)
                        .error(R.drawable.placeholder_place_large)
                        .into(LogoImageTarget(logoView, R.dimen.organization_logo_normal_x))

                // The order-number row shows only when the last entry carries a number and is
                // hidden otherwise, so a recycled view keeps no old number.
                if (items.isNotEmpty() && items.last().orderMainInfo?.number != null) {
                    view.findViewById<RelativeLayout>(R.id.activity_history_list_simple_item_order_number).makeVisible()
                    val orderNumberView =
                            view.findViewById<TextView>(R.id.activity_history_list_simple_item_tv_order_number)

                    orderNumberView.text = "${items.last().orderMainInfo?.number}"
                } else {
                    view.findViewById<RelativeLayout>(R.id.activity_history_list_simple_item_order_number).makeGone()
                }

                val container = view.findViewById<LinearLayout>(R.id.activity_history_list_items_container)
                // Clearing comes first because a recycled holder still holds the lines of the card
                // bound before; without it lines would pile up.
                container.removeAllViews()

                // OrderClosed entries get no line; each other entry, in the group's sorted order,
                // gets one line built by HistoryItemLineInflater.
                val filteredHistoryItems = items.filter { showOperation(it.type) }
                for (item in filteredHistoryItems) {
                    container.addView(
                            HistoryItemLineInflater.getLine(
                                    item,
                                    view.findViewById<LinearLayout>(R.id.activity_history_list_items_container),
                                    getAsMoney
                            )
                    )
                }
            }
        }

        /**
         * Returns false only for HistoryType.OrderClosed.
         */
        private fun showOperation(type: HistoryType): Boolean =
                !setOf(HistoryType.OrderClosed).contains(type)

        /**
         * The date of the sorted group's last entry; last() throws on an empty items list.
         */
        val openDate: EvnovelDateTime
            get() = items.last().date
    }
}
