/*
 * Adapter delegate that claims WalletListItem entries in a mixed DisplayableItem list. It shows
 * each one in a ProfileWalletPagerItemListView built in code rather than inflated. Binding fills
 * the view from the item, adds the theme's selectable background as touch feedback and forwards
 * taps to the callback. The fullWidth flag set at construction decides the row width.
 */
package app.profile.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.rx2.resolveDrawableAttr
import com.redmadrobot.plazius.model.app.WalletListItem
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.BasicViewHolder
import ru.evnovel.guestapp.ui.view.profile.wallets.ProfileWalletPagerItemListView
import ru.platius.mobile.R

class WalletListDelegate(
    private val clickListener: (WalletListItem) -> Unit,
    private val fullWidth: Boolean = false
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int) =
        items[position] is WalletListItem

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Both casts depend on isForViewType having matched this position and on
        // onCreateViewHolder having built that view class.
        val item = items[position] as WalletListItem
        val listItemView = (holder.itemView as ProfileWalletPagerItemListView)
        listItemView.bindData(item)
        val context = listItemView.context
        // The attribute is resolved from the view's own context, so the feedback drawable follows
        // the current theme.
        listItemView.foreground = resolveDrawableAttr(context, R.attr.selectableItemBackground)
        // The listener is replaced on every bind, so a recycled view reports the item now at its
        // position.
        listItemView.setOnClickListener { clickListener(item) }
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {

        val context = parent.context
        // The width fills the parent only when fullWidth is true and wraps content otherwise; the
        // height always wraps content.
        val view = ProfileWalletPagerItemListView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                if (fullWidth) FrameLayout.LayoutParams.MATCH_PARENT
                else FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
        }
        return BasicViewHolder(view)
    }
}
