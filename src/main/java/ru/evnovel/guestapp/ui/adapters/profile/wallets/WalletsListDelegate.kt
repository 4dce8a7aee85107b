/*
 * Builds the list delegates for the profile wallets screen: a wallet card, a card that opens the
 * full list, and a shimmer placeholder. The wallet card and the full-list card pass their views
 * through applyCardSize, so both share the same sizing rule; the placeholder keeps its layout's
 * own size.
 */
package ru.evnovel.guestapp.ui.adapters.profile.wallets

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ui.clicks.setOnSafeClickListener
import com.redmadrobot.plazius.model.app.WalletListItem
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import information.PlaceholderItem
import ru.evnovel.guestapp.ui.view.profile.wallets.ProfileWalletPagerItemListView
import ru.evnovel.guestapp.ui.view.recycler.adapterDelegate
import ru.platius.mobile.R
import app.rx2.ViewUtils
import app.rx2.getScreenWidth
import app.rx2.resolveDrawableAttr

object WalletsListDelegate {

    // Horizontal cards take 80% of the screen width, vertical ones fill the row.
    private fun applyCardSize(view: View, isHorizontal: Boolean): View {
        val width = if (isHorizontal) {
            // For example, a 1080 px wide screen gives 864 px; toInt drops any fraction.
            val horizontalScrollWidth = (view.context.getScreenWidth() * 0.8).toInt()
            horizontalScrollWidth
        } else {
            ViewGroup.LayoutParams.MATCH_PARENT
        }
        val height = if (isHorizontal) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT

        // Replaces whatever layout params the view already had.
        view.layoutParams = FrameLayout.LayoutParams(width, height)

        return view
    }

    fun allWalletDelegate(
        clickListener: () -> Unit
    ): AdapterDelegate<DisplayableItem> {
        // Always sized as a horizontal card; a tap calls the listener with no item.
        return adapterDelegate<DisplayableItem, DisplayableItem>(R.layout.profile_wallet_pager_more_layout_x) {
            applyCardSize(itemView, true)
            ViewUtils.resetView(itemView)

            itemView.setOnSafeClickListener {
                clickListener.invoke()
            }
        }
    }

    fun walletDelegate(
        clickListener: ((WalletListItem) -> Unit)? = null,
        isHorizontal: Boolean = false
    ): AdapterDelegate<DisplayableItem> {
        // The view is built in code instead of being inflated from a layout, so isHorizontal is
        // applied when the view is created.
        return adapterDelegate<WalletListItem, DisplayableItem>(
            viewType = -1,
            layoutInflater = { _, parent, _ ->
                applyCardSize(
                    ProfileWalletPagerItemListView(
                        parent.context,
                    ), isHorizontal
                )
            }
        ) {
            // The selectable foreground is set only when a listener exists, so cards without one
            // give no tap feedback.
            if (clickListener != null) {
                val view = itemView as ProfileWalletPagerItemListView
                ViewUtils.resetView(view)
                view.foreground =
                    resolveDrawableAttr(view.context, R.attr.selectableItemBackground)
            }

            itemView.setOnSafeClickListener {
                // The item is read when the tap happens, so it is the item currently bound to this
                // holder. Without a listener the tap does nothing.
                clickListener?.invoke(item)
            }

            bind {
                (itemView as ProfileWalletPagerItemListView)
                    .bindData(item)
            }
        }
    }

    /**
     * The placeholder has no click handling and no sizing.
     */
    fun walletLoadingDelegate(): AdapterDelegate<DisplayableItem> =
        adapterDelegate<PlaceholderItem, DisplayableItem>(R.layout.item_profile_wallets_shimmer)
}
