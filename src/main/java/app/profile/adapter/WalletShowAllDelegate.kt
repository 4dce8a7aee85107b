/*
 * Delegate for the show-all entry in a mixed wallet list. It matches WalletShowAllListItem,
 * inflates a fixed layout, and on bind only wires a tap to the no-argument callback, because the
 * entry carries no data to display.
 */
package app.profile.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.plazius.model.app.WalletShowAllListItem
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.BasicViewHolder
import ru.platius.mobile.R

class WalletShowAllDelegate(private val clickListener: () -> Unit) :
    AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int) =
        items[position] is WalletShowAllListItem

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) { holder.itemView.setOnClickListener { clickListener() } }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {

        // attachToRoot is false because RecyclerView attaches the view itself; the parent only
        // supplies layout params.
        val view = layoutInflater.inflate(
            R.layout.profile_wallet_pager_more_layout,
            parent,
            false
        )
        return BasicViewHolder(view)
    }

}
