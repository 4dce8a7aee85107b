/*
 * Renders each SlitOrderListItem row of the split-order list. The delegate claims matching
 * positions, inflates item_split_order into a SplitOrderViewHolder and passes every bind the click
 * callback and money formatter it was built with. The holder finds its views once, and then each
 * bind rewrites the name, the sum or paid check, the background and alpha, the click listener, the
 * loader, the avatar and the modifier rows, because a recycled holder still carries the previous
 * item's state. A click runs the callback and then animates the row into its loading state on the
 * spot. The next bind with isBinding set keeps the loader shown and the avatar hidden.
 */
package app.splitorder.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.rx2.allChildrenRecursively
import app.rx2.applyAlphaIf as applyAlpha
import app.rx2.setForegroundDrawable as applySelectableBackground
import app.rx2.setForegroundDrawable
import app.rx2.getSelectableBackground
import app.rx2.getViewColor
import app.rx2.isGone
import app.rx2.makeGone
import app.rx2.makeVisible
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import app.rx2.setVisibleIf
import app.rx2.setVisibleOrInvisible
import app.ui.clicks.throttleTouchEvent
import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.plazius.model.app.split_order.SelectionType
import com.redmadrobot.plazius.model.app.split_order.SlitOrderListItem
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.BaseViewHolder
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.view.split_order.ShortAvatarView
import ru.platius.mobile.R
import ui.modifier.ModifierView

class SplitOrderItemDelegate(
    private val onOrderClickAction: (SlitOrderListItem) -> Unit,
    private val getAsMoney: (amount: Int, currencyInfo: CurrencyInfo) -> String
) : AdapterDelegate<DisplayableItem>() {

    /**
     * Selects this delegate only for positions holding a SlitOrderListItem.
     */
    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is SlitOrderListItem
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The cast relies on isForViewType having matched this position. Payloads are not read, so
        // every bind redraws the whole row.
        val item = items[position] as SlitOrderListItem
        (holder as SplitOrderViewHolder).bind(item, onOrderClickAction, getAsMoney)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        // Passing false leaves attaching the view to the RecyclerView.
        val itemView = layoutInflater.inflate(R.layout.item_split_order, parent, false)
        return SplitOrderViewHolder(itemView)
    }

    internal class SplitOrderViewHolder(root: View) : BaseViewHolder(root) {

        companion object

        private val loadingView = root.findViewById<View>(R.id.split_order_loading)
        private val avatarView = root.findViewById<View>(R.id.split_order_avatar)
        private val itemNameView = root.findViewById<TextView>(R.id.split_order_item_name)
        private val sumView = root.findViewById<TextView>(R.id.split_order_sum)
        private val checkIconView = root.findViewById<ImageView>(R.id.split_order_check_icon)
        private val modifiersLayout = root.findViewById<LinearLayout>(R.id.split_order_modifiers_layout)

        /**
         * Paid items show the check icon in place of the sum, so exactly one of the two is
         * visible. For example, isPayed true hides the sum and shows the check.
         */
        fun bind(
            item: SlitOrderListItem,
            onOrderClickAction: (SlitOrderListItem) -> Unit,
            getAsMoney: (amount: Int, currencyInfo: CurrencyInfo) -> String
        ) {
            itemNameView.setText(item.orderItemName)

            sumView.setText(getAsMoney(item.orderItemSum, item.currencyInfo))
            sumView.setVisibleIf(!item.isPayed)

            checkIconView.setVisibleIf(item.isPayed)

            bindClickState(item, onOrderClickAction)
            bindLoadingVisibility(item)
            bindAvatar(item)
            bindModifiers(item, getAsMoney)
        }

        /**
         * The avatar shows only when avatarInfo exists and the item is not binding. For example, a
         * present avatarInfo with isBinding true stays hidden while the loader takes its place.
         * The field is typed View, so it is cast to reach ShortAvatarView's properties.
         */
        private fun bindAvatar(item: SlitOrderListItem) {
            val showAvatarView = item.avatarInfo != null && !item.isBinding
            (avatarView as ShortAvatarView)
                .apply {
                    setVisibleIf(showAvatarView)
                    showSubtitle = false
                    showCounter = false
                    setAvatar(item.avatarInfo?.backgroundColorInt, item.avatarInfo?.avatarUrl)
                }
        }

        /**
         * With isBinding false the loader is hidden. With isBinding true it is shown only if
         * currently gone, so an already visible loader is left untouched.
         */
        private fun bindLoadingVisibility(item: SlitOrderListItem) {
            if (!item.isBinding) {
                loadingView.makeGone()
            } else if (item.isBinding && loadingView.isGone()) {
                loadingView.makeVisible()
            }
        }

        private fun bindModifiers(item: SlitOrderListItem, getAsMoney: (amount: Int, currencyInfo: CurrencyInfo) -> String) {
            // A recycled holder keeps the previous item's modifier views, which would pile up
            // across binds without this removal.
            if (modifiersLayout.childCount > 0) {
                modifiersLayout.removeAllViews()
            }
            // Null modifiers only empty the layout and leave its visibility as it was. An empty
            // list still reaches makeVisible with no children.
            item.modifiers?.let { modifiers ->
                modifiers.forEach {
                    val modifierView = ModifierView(modifiersLayout.context).apply {
                        name = it.name
                        // getAsMoney takes an Int amount, so each modifier price is narrowed with
                        // toInt before formatting.
                        price = getAsMoney(it.price.toInt(), item.currencyInfo)
                        quantity = it.quantity.toString()
                        // The quantity label is hidden only for a quantity of exactly 1. For
                        // example, 2 shows "2" while 1 shows no label.
                        findViewById<TextView>(R.id.modifierQuantity).setVisibleOrInvisible(it.quantity != 1)
                    }
                    modifiersLayout.addView(modifierView)
                }
                modifiersLayout.makeVisible()
            }
        }

        private fun bindClickState(item: SlitOrderListItem, onOrderClickAction: (SlitOrderListItem) -> Unit) {
            // Only CURRENT_USER selection gets the highlight color, and every other selection type
            // falls back to white.
            val backgroundColor = when (item.selectionType) {
                SelectionType.CURRENT_USER ->
                    R.color.split_order_item_selected_by_user
                else -> R.color.white
            }
            (itemView as ViewGroup).let { viewGroup ->
                viewGroup.setBackgroundColor(viewGroup.getViewColor(backgroundColor))
                // Enabled items restore full alpha, since a recycled view may still be dimmed.
                if (!item.isEnabled) {
                    // Dims every child except the check icon
                    viewGroup.allChildrenRecursively()
                        .applyAlpha(0.3f) { id != checkIconView.id }
                } else {
                    viewGroup.allChildrenRecursively()
                        .applyAlpha(1f) { id != checkIconView.id }
                }
                if (item.isClickable) {
                    // The listener captures this bind's item, so a later bind has to replace it;
                    // non-clickable items drop any old listener and lose the ripple.
                    viewGroup.setOnClickListener {
                        // The callback gets the item first, and the row then switches to its
                        // loading look without waiting for new data.
                        throttleTouchEvent {
                            onOrderClickAction.invoke(item)
                            showLoadingState()
                        }
                    }
                    viewGroup.applySelectableBackground(viewGroup.context.getSelectableBackground())
                } else if (!item.isClickable) {
                    viewGroup.setOnClickListener(null)
                    // setForegroundDrawable is the same function imported as
                    // applySelectableBackground, so null here clears the foreground set in the
                    // clickable branch.
                    viewGroup.setForegroundDrawable(null)
                }
            }
        }

        /**
         * The transition must begin before the visibility changes so that ChangeBounds animates
         * the avatar-to-loader swap over 200 ms. Called after them, the swap would appear at once.
         */
        private fun showLoadingState() {
            val viewGroup = itemView as ViewGroup
            ChangeBounds().apply { duration = 200L }.also { transition ->
                transition.interpolator = FastOutSlowInInterpolator()
                TransitionManager.beginDelayedTransition(viewGroup, transition)
            }
            avatarView.makeGone()
            loadingView.makeVisible()
        }
    }
}
