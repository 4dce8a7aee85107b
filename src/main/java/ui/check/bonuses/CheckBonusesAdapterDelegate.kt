/*
 * A RecyclerView adapter delegate that renders CheckBonusesTypeItem rows as CheckBonusesItemView.
 * Each row shows the item's limit in the default currency and a checked or unchecked icon. A click
 * sends a SelectedBonusType to the constructor callback.
 */
package ui.check.bonuses

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.rx2.defaultCurrency
import app.rx2.formatWithCurrency
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.BaseViewHolder
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.model.ui_data.check.SelectedBonusType
import com.redmadrobot.plazius.ui.view.check.CheckBonusesItemView
import payment.CheckBonusesTypeItem
import ru.platius.mobile.R

class CheckBonusesAdapterDelegate(
    private val onCheckBonusTypeClicked: (SelectedBonusType) -> Unit
) : AdapterDelegate<DisplayableItem>() {

    private class CheckBonusesViewHolder(root: View) : BaseViewHolder(root)

    /**
     * This delegate claims a position only when the item at that index is a CheckBonusesTypeItem.
     */
    override fun isForViewType(items: List<DisplayableItem>, position: Int) =
        items[position] is CheckBonusesTypeItem

    override fun onBindViewHolder(
        items: List<DisplayableItem>, position: Int,
        holder: RecyclerView.ViewHolder, payloads: List<Any>
    ) {
        // Both casts depend on isForViewType and onCreateViewHolder: the layout's root must be a
        // CheckBonusesItemView.
        val item = items[position] as CheckBonusesTypeItem
        val view = holder.itemView as CheckBonusesItemView
        bindCheckBonuses(view, item)
        // The listener is replaced on every bind, so a recycled view always reports the item it
        // currently shows.
        view.setOnClickListener { onBonusClicked(item, this, it) }
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
        CheckBonusesViewHolder(layoutInflater.inflate(R.layout.item_check_bonus_type, parent, false))

    private fun bindCheckBonuses(
        view: CheckBonusesItemView,
        item: CheckBonusesTypeItem
    ) {
        with(view) {
            checkBonusesCount.text = formatWithCurrency(item.maxLimit, defaultCurrency())
            // With isChecked true the logo is checkedIconRes; otherwise it is uncheckedIconRes.
            checkBonusesLogo.setImageResource(if (item.isChecked) item.checkedIconRes else item.uncheckedIconRes)
            setChecked(item.isChecked)
        }
    }

    private fun onBonusClicked(
        item: CheckBonusesTypeItem,
        delegate: CheckBonusesAdapterDelegate,
        view: View
    ) {
        // The selection is always sent with isChecked true. The type and limit come from
        // item.limit, while the label shown comes from item.maxLimit.
        delegate.onCheckBonusTypeClicked.invoke(
            SelectedBonusType(
                type = item.limit.paymentTypeCode,
                isChecked = true,
                bonusMaxLimit = item.limit.maxLimit
            )
        )
    }

}
