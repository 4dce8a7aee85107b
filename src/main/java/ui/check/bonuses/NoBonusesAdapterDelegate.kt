/*
 * A RecyclerView adapter delegate for the "no bonuses" row. It reuses the bonus row layout but
 * hides the logo, the icon and the amount and shows saveBonusesText instead. A click sends a
 * SelectedBonusType with no payment type and a zero limit to the constructor callback. The row
 * looks like the same control as the bonus rows, and its checked state comes from the item.
 */
package ui.check.bonuses

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.rx2.makeGone
import app.rx2.makeVisible
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.BaseViewHolder
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.model.ui_data.check.SelectedBonusType
import com.redmadrobot.plazius.ui.view.check.CheckBonusesItemView
import payment.NoBonusesTypeItem
import ru.platius.mobile.R

class NoBonusesAdapterDelegate(
    private val onCheckBonusTypeClicked: (SelectedBonusType) -> Unit
) : AdapterDelegate<DisplayableItem>() {

    private class NoBonusesViewHolder(root: View) : BaseViewHolder(root)

    /**
     * This delegate claims a position only when the item at that index is a NoBonusesTypeItem.
     */
    override fun isForViewType(items: List<DisplayableItem>, position: Int) =
        items[position] is NoBonusesTypeItem

    override fun onBindViewHolder(
        items: List<DisplayableItem>, position: Int,
        holder: RecyclerView.ViewHolder, payloads: List<Any>
    ) {
        val item = items[position] as NoBonusesTypeItem
        val view = holder.itemView as CheckBonusesItemView
        bindNoBonuses(view, item)
        // The listener is set again on every bind. The click ignores the item and the view and
        // always sends the same selection.
        view.setOnClickListener { onNoBonusesClicked(this, it) }
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
        NoBonusesViewHolder(
            layoutInflater.inflate(
                R.layout.item_check_bonus_type,
                parent,
                false
            )
        )

    private fun bindNoBonuses(
        view: CheckBonusesItemView,
        item: NoBonusesTypeItem
    ) {
        with(view) {
            // The checked state is still set from the item, so this row can appear selected like a
            // bonus row.
            setChecked(item.isChecked)
            checkBonusesLogo.makeGone()
            checkBonusesIcon.makeGone()
            checkBonusesCount.makeGone()
            saveBonusesText.makeVisible()
        }
    }

    private fun onNoBonusesClicked(delegate: NoBonusesAdapterDelegate, view: View) {
        // type null with bonusMaxLimit 0 marks the choice of using no bonuses. isChecked is always
        // true.
        delegate.onCheckBonusTypeClicked.invoke(
            SelectedBonusType(
                type = null,
                isChecked = true,
                bonusMaxLimit = 0
            )
        )
    }
}
