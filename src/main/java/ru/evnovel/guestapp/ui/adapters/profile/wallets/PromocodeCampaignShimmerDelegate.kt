/*
 * Supplies loading placeholder rows for the promocode campaign list. The adapter picks this
 * delegate for PromocodeCampaignShimmerItem entries, and the delegate inflates a shimmer version
 * of the small campaign card. Binding is empty, because the row shows the same fixed layout
 * whatever the item holds.
 */
package ru.evnovel.guestapp.ui.adapters.profile.wallets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.BaseViewHolder
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.model.ui_data.promocode.PromocodeCampaignShimmerItem
import ru.platius.mobile.R

class PromocodeCampaignShimmerDelegate() : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: MutableList<out DisplayableItem>, position: Int): Boolean {
        return items[position] is PromocodeCampaignShimmerItem
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.item_promocode_campaign_small_shimmer, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        items: MutableList<out DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
    }

    /**
     * A bare BaseViewHolder subclass is enough here, since no views are looked up and nothing is
     * bound.
     */
    inner class ViewHolder(itemView: View) : BaseViewHolder(itemView)
}
