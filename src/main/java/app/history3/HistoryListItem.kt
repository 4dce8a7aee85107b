/*
 * Builds and binds the rows of an order history list. The companion factory groups history entries
 * by order id and sorts each group. It wraps each group as an OrderItem2, then groups those by the
 * calendar day of their lead entry and emits a DateHeaderItem before each day's orders. Each row
 * type reports a view type (8 for orders, 6 for date headers), inflates its own layout and fills a
 * RecyclerView holder.
 */
package app.history3

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.rx2.LocalizedDates
import app.rx2.LogoImageTarget
import app.rx2.makeGone
import app.rx2.makeVisible
import com.bumptech.glide.Glide
import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.app.hisotry.HistoryItem
import com.redmadrobot.evnovel.model.app.hisotry.OrderHistoryType
import com.redmadrobot.evnovel.model.enum_to_splitt.history.HistoryType
import com.redmadrobot.plazius.ui.adapter.BasicViewHolder as CampaignViewHolder
import ru.platius.mobile.R
import ru.evnovel.guestapp.core.model.common.EvnovelDateTime
import java.util.Comparator

sealed class HistoryListItem {
    abstract val viewType: Int
    abstract fun createViewHolder(context: Context, parent: ViewGroup): CampaignViewHolder
    abstract fun bindViewHolder(viewHolder: RecyclerView.ViewHolder)

    companion object HistoryItemFactory {
        // ComparatorProvider is itself a function returning a Comparator, so it serves directly as
        // the lazy initializer and builds the comparator on first use.
        private val comparator: Comparator<HistoryItem> by lazy(ComparatorProvider)

        fun createItems(
            source: List<HistoryItem>,
            clickListener: (String) -> Unit,
            getAsMoney: (Int, CurrencyInfo?) -> String): List<HistoryListItem> {
            return source
                .groupBy { it.orderMainInfo?.id }
                .values
                .map { items -> items.sortedWith(comparator) }
                .map { OrderItem2(it, clickListener, getAsMoney) }
                .groupBy { it.date2.value.withTimeAtStartOfDay() }
                .run {
                    flatMap { item ->
                        val date = EvnovelDateTime(item.key)
                        // Each day contributes its header followed by that day's orders, flattened
                        // into one list.
                        listOf(DateHeaderItem(date)) + item.value
                    }
                }
        }

        // Orders by closed state first, then by date with the newest first
        private object ComparatorProvider : () -> Comparator<HistoryItem> {
            override fun invoke(): Comparator<HistoryItem> = DateTieBreakComparator(ClosedStateComparator())
            class DateTieBreakComparator(private val primary: Comparator<HistoryItem>) : Comparator<HistoryItem> {
                // A tie on closed state falls back to the dates compared with right before left,
                // which sorts descending. For example, left on the 2nd and right on the 5th gives
                // a positive result, so the 5th comes first.
                override fun compare(left: HistoryItem, right: HistoryItem): Int = primary.compare(left, right).let {
                    if (it == 0) compareValues(right.date.value, left.date.value) else it
                }
            }
            class ClosedStateComparator : Comparator<HistoryItem> {
                /**
                 * compareValues orders null before false before true, so entries with no order
                 * info come first, then open orders, then closed ones.
                 */
                override fun compare(left: HistoryItem, right: HistoryItem): Int = compareValues(left.orderMainInfo?.isClosed, right.orderMainInfo?.isClosed)
            }
        }
    }

    class OrderItem2 (
        val items: List<HistoryItem>,
        private val clickListener: (String) -> Unit,
        private val getAsMoney: (Int, CurrencyInfo?) -> String) : HistoryListItem() {
        override val viewType: Int get() = 8
        /**
         * first() throws on an empty list. Groups built by createItems always hold at least one
         * entry.
         */
        val date2: EvnovelDateTime get() = items.first().date

        override fun createViewHolder(context: Context, parent: ViewGroup): CampaignViewHolder {
            return CampaignViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.activity_history_list_simple_item, parent, false))
        }

        override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder) {
            val view = viewHolder.itemView
            if(items.isNotEmpty()) {
                view.findViewById<TextView>(R.id.activity_history_list_simple_item_title).text = items.first().organization.name
                view.findViewById<TextView>(R.id.organization_address).text = items.first().organization.address

                // Missing order info counts as not active, the same as a closed order.
                val isActive = items.first().orderMainInfo?.isClosed == false

                if(isActive) {
                    val phone = items.first().organization.phone
                    // With no phone the call button is hidden.
                    if(phone != null) {
                        // The call button shows only for an active preorder or mobile delivery
                        // with a phone. Every other path hides it explicitly, because a recycled
                        // holder keeps the visibility set by its previous order.
                        if(items.first().orderMainInfo?.orderType == OrderHistoryType.Preorder ||
                            items.first().orderMainInfo?.orderType == OrderHistoryType.MobileDelivery) {
                            view.findViewById<ImageView>(R.id.activity_history_list_btn_organization_call).makeVisible()
                            view.findViewById<ImageView>(R.id.activity_history_list_btn_organization_call).setOnClickListener {
                                clickListener.invoke(phone)
                            }
                        } else {
                            view.findViewById<ImageView>(R.id.activity_history_list_btn_organization_call).makeGone()
                        }
                    } else {
                        view.findViewById<ImageView>(R.id.activity_history_list_btn_organization_call).makeGone()
                    }

                    view.findViewById<TextView>(R.id.activity_history_list_active_status).makeVisible()
                    // Preorder and mobile delivery insert their type name into the formatted
                    // active-status string. Any other or missing type gets the plain active text.
                    when(items.first().orderMainInfo?.orderType) {
                        OrderHistoryType.Preorder -> view.findViewById<TextView>(R.id.activity_history_list_active_status).text = String.format(
                            view.context.getString(R.string.history_title_active_order_f),
                            view.context.getString(R.string.history_title_order_type_preorder)
                        )
                        OrderHistoryType.MobileDelivery -> view.findViewById<TextView>(R.id.activity_history_list_active_status).text = String.format(view.context.getString(
                            R.string.history_title_active_order_f),
                            view.context.getString(R.string.history_title_order_type_delivery)
                        )
                        else -> view.findViewById<TextView>(R.id.activity_history_list_active_status).text = view.context.getString(R.string.history_title_active_order)
                    }
                } else {
                    view.findViewById<ImageView>(R.id.activity_history_list_btn_organization_call).makeGone()
                    view.findViewById<TextView>(R.id.activity_history_list_active_status).makeGone()
                }

                // The placeholder shows while the logo loads, and the same drawable replaces it if
                // loading fails. LogoImageTarget receives the image view and the normal logo size.
                Glide.with(view.context)
                    .load(items.first().organization.logoImageUrl?.value)
                    .asBitmap()
                    .dontAnimate()
                    .placeholder(R.drawable.placeholder_place_large)
                    .error(R.drawable.placeholder_place_large)
                    .into(LogoImageTarget(view.findViewById(R.id.activity_history_list_image_organization), R.dimen.organization_logo_normal))

                if(items.isNotEmpty()) {
                    if(items.first().orderMainInfo?.number != null) {
                        // Visibility is set in both branches so a recycled row does not show a
                        // stale order number.
                        view.findViewById<RelativeLayout>(R.id.activity_history_list_simple_item_order_number).makeVisible()
                        view.findViewById<TextView>(R.id.activity_history_list_simple_item_order_number_text).text = "${items.first().orderMainInfo?.number}"
                    } else {
                        view.findViewById<RelativeLayout>(R.id.activity_history_list_simple_item_order_number).makeGone()
                    }
                } else {
                    view.findViewById<RelativeLayout>(R.id.activity_history_list_simple_item_order_number).makeGone()
                }

                // Clearing is required because a recycled holder still contains the previous
                // order's entry views. Without it, entries would pile up on each bind.
                view.findViewById<LinearLayout>(R.id.activity_history_list_items_container).removeAllViews()

                for (item in items) {
                    // Entries of type OrderClosed get no row. Every other entry is added in the
                    // comparator's order.
                    if(isActiveType(item.type)) {
                        // The container is passed as the parent for the created view, and
                        // getAsMoney is handed on for formatting amounts.
                        val viewItem = HistoryItemViewFactory.createView(item, view.findViewById<LinearLayout>(R.id.activity_history_list_items_container), getAsMoney)
                        view.findViewById<LinearLayout>(R.id.activity_history_list_items_container).addView(viewItem)
                    }
                }
            }
        }

        private fun isActiveType(type: HistoryType): Boolean {
            return type !in setOf(HistoryType.OrderClosed)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as OrderItem2

            // Equality uses the entries and view type only, so items built from the same entries
            // with different listeners compare equal. hashCode combines the same two fields to
            // stay consistent with this.
            return items == other.items && viewType == other.viewType
        }

        override fun hashCode(): Int {
            var result = items.hashCode()
            result = 31 * result + viewType.hashCode()
            return result
        }
    }

    class DateHeaderItem(val date: EvnovelDateTime) : HistoryListItem() {
        override val viewType: Int get() = 6
        override fun createViewHolder(context: Context, parent: ViewGroup): CampaignViewHolder {
            return CampaignViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.activity_history_list_date, parent, false))
        }

        @SuppressLint("SetTextI18n")
        override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder) {
            // The month is the 1–12 value from the date and is turned into a localized name. For
            // example, March 5 renders as "5 " followed by the name for month 3.
            val dayOfMonth = date.value.dayOfMonth().get()
            val month = date.value.monthOfYear().get()
            viewHolder.itemView.findViewById<TextView>(R.id.activity_history_list_date_text).text = "$dayOfMonth ${LocalizedDates.getMonthName(month)}"
        }
    }
}
