/*
 * Binds the header row of an order-history detail: the organisation logo loaded with Glide, an
 * order title, and a call button wired to the injected listener. isForViewType matches HeaderItem
 * (aliased HistoryDetailInfo), onCreateViewHolder inflates the header layout, and bindHeader fills
 * it from the item. The listener gets the organisation's phone string only when the button is
 * tapped.
 */
package app.history.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.rx2.LogoImageTarget
import app.rx2.makeGone
import app.rx2.makeVisible
import com.redmadrobot.evnovel.model.app.hisotry.OrderHistoryType
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.BasicViewHolder
import app.history5.HeaderItem as HistoryDetailInfo
import com.bumptech.glide.Glide
import ru.platius.mobile.R

class OrderHeaderDelegate(
    private val onCallButtonClickListener: (String) -> Unit
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean = items[position] is HistoryDetailInfo

    override fun onBindViewHolder(items: List<DisplayableItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val header = items[position] as HistoryDetailInfo
        bindHeader(holder, header)
    }

    override fun onCreateViewHolder(
            layoutInflater: LayoutInflater,
            parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.item_activity_history_detail_header, parent, false)
        return BasicViewHolder(view)
    }

    private fun bindHeader(holder: RecyclerView.ViewHolder, header: HistoryDetailInfo) {
        val itemView = holder.itemView

        // A missing logo URL becomes an empty string, so load never receives null; the same
        // drawable serves as both placeholder and error image.
        Glide.with(itemView.context)
                .load(header.orgData?.logoImageUrl?.value ?: "")
                .asBitmap()
                .error(R.drawable.placeholder_place_large)
                .placeholder(R.drawable.placeholder_place_large)
                .into(LogoImageTarget(
                        itemView.findViewById(R.id.item_activity_history_detail_header_organization_image),
                        R.dimen.organization_logo_normal
                ))

        // With an order number, for example 42, the title is the order template formatted with
        // that number; when orderNumber is null, the plain order label from orderLabel is used.
        itemView.findViewById<TextView>(R.id.item_activity_history_detail_header_title).text = header.orderNumber?.let {
            itemView.context.getString(R.string.history_details_order_template, it) ?: orderLabel(itemView)
        } ?: orderLabel(itemView)

        // Only open orders whose organisation has a phone reach the call-button logic below.
        if (!header.isClosed) {
            header.orgData?.phone?.let { phone ->
                when (header.orderType) {
                    // Delivery and preorder orders show the button, and a tap passes the captured
                    // phone to onCallButtonClickListener; every other order type hides it.
                    OrderHistoryType.MobileDelivery,
                    OrderHistoryType.Preorder -> {
                        itemView.findViewById<ImageView>(R.id.item_activity_history_detail_header_call_button).run {
                            makeVisible()
                            setOnClickListener {
                                onCallButtonClickListener(phone)
                            }
                        }
                    }
                    else -> {
                        itemView.findViewById<ImageView>(R.id.item_activity_history_detail_header_call_button).makeGone()
                    }
                }
            }
        }
    }

    private fun orderLabel(
        itemView: View
    ) = itemView.context.getString(R.string.history_details_just_order_label)
}
