/*
 * Binds order history section rows. Items matched as OrganizationOrderItem, imported under the
 * OrderHistorySectionItem alias, get the organization's name, address and logo. A click reports
 * the order id with its organization info to the caller.
 */
package app.ui.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.rx2.LogoImageTarget
import com.bumptech.glide.Glide
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.BasicViewHolder
import items.OrganizationOrderItem as OrderHistorySectionItem
import ru.platius.mobile.R

class OrderHistorySectionDelegate(
    private val clickListener: (String, OrganizationInfo) -> Unit
) : AdapterDelegate<DisplayableItem>() {

  override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): BasicViewHolder {
    val view = layoutInflater.inflate(R.layout.payment_result_order_history_section, parent, false)
    return BasicViewHolder(view)
  }

  override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
    return items[position] is OrderHistorySectionItem
  }

  override fun onBindViewHolder(items: List<DisplayableItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
    val view = holder.itemView
    val item = items[position] as OrderHistorySectionItem
    view.findViewById<TextView>(R.id.payment_result_order_history_place_name).text = item.organizationInfo.name
    // A null address is written as an empty string, so a reused holder does not keep the previous
    // row's address.
    view.findViewById<TextView>(R.id.payment_result_order_history_place_address).text = item.organizationInfo.address ?: ""
    // Placeholder and error share one drawable, so the row shows the same place image while
    // loading and when the logo load fails. LogoImageTarget receives the bitmap along with the
    // normal logo dimension.
    Glide.with(view.context)
            .load(item.organizationInfo.logoImageUrl?.value)
            .asBitmap()
            .placeholder(R.drawable.placeholder_place_large)
            .error(R.drawable.placeholder_place_large)
            .into(LogoImageTarget(
                    view.findViewById<ImageView>(R.id.payment_result_order_history_place_logo),
                    R.dimen.organization_logo_normal))

    // The lambda captures this bind's item, and each rebind replaces the listener, so a click
    // reports the row currently shown.
    view.setOnClickListener {
      clickListener(item.orderId, item.organizationInfo)
    }
  }

}
