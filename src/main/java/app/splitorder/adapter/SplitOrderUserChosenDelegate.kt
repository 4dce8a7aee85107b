/*
 * Binds one row per dish the user has chosen: name, formatted cost and a vertical list of modifier
 * rows. The delegate claims SplitOrderUserChosenItem positions, builds a UserChosenViewHolder that
 * finds its three views once, and passes the injected getAsMoney formatter into each bind.
 * Modifier views are rebuilt from scratch on every bind, because a recycled holder would otherwise
 * keep the previous dish's rows.
 */
package app.splitorder.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.rx2.makeVisible
import app.rx2.setVisibleOrInvisible
import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.plazius.model.app.split_order.SplitOrderUserChosenItem
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.BaseViewHolder
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import ru.platius.mobile.R
import ui.modifier.ModifierView

class SplitOrderUserChosenDelegate(
    private val getAsMoney: (amount: Int, currencyInfo: CurrencyInfo) -> String
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int) =
        items[position] is SplitOrderUserChosenItem

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Payloads are not read, so each bind rewrites name, cost and modifiers in full.
        val item = items[position] as SplitOrderUserChosenItem
        (holder as UserChosenViewHolder).bind(item, getAsMoney)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = layoutInflater.inflate(R.layout.item_split_order, parent, false)
        return UserChosenViewHolder(itemView)
    }

    internal class UserChosenViewHolder(root: View) : BaseViewHolder(root) {

        /**
         * The !! makes construction throw when the inflated layout lacks one of these ids, so a
         * missing view shows up when the holder is created and not later in bind.
         */
        private val itemNameView = root.findViewById<TextView>(R.id.chosen_item_name)!!
        private val sumView = root.findViewById<TextView>(R.id.chosen_item_cost)!!
        private val modifiersLayout = root.findViewById<LinearLayout>(R.id.chosen_item_modifiers)!!

        fun bind(
            item: SplitOrderUserChosenItem,
            getAsMoney: (amount: Int, currencyInfo: CurrencyInfo) -> String
        ) {
            itemNameView.text = item.itemName
            // itemCost is formatted in the item's own currency through the injected formatter.
            sumView.text = getAsMoney(item.itemCost, item.currencyInfo)
            bindModifiers(item, getAsMoney)
        }

        private fun bindModifiers(
            item: SplitOrderUserChosenItem,
            getAsMoney: (amount: Int, currencyInfo: CurrencyInfo) -> String
        ) {
            // Clearing first keeps the modifier rows from accumulating when the holder is reused
            // for another dish.
            if (modifiersLayout.childCount > 0) {
                modifiersLayout.removeAllViews()
            }
            // Null modifiers leave the layout empty with its visibility unchanged. An empty list
            // still reaches makeVisible without adding rows.
            item.modifiers?.let { modifiers ->
                modifiers.forEach {
                    val modifierView = ModifierView(modifiersLayout.context).apply {
                        name = it.name
                        // The price is narrowed with toInt because getAsMoney accepts only an Int
                        // amount.
                        price = getAsMoney(it.price.toInt(), item.currencyInfo)
                        quantity = it.quantity.toString()
                        // The quantity label is hidden only for a quantity of exactly 1. For
                        // example, 3 shows "3" while 1 shows nothing.
                        findViewById<TextView>(R.id.modifierQuantity).setVisibleOrInvisible(it.quantity != 1)
                    }
                    modifiersLayout.addView(modifierView)
                }
                modifiersLayout.makeVisible()
            }
        }
    }
}
