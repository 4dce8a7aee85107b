/*
 * Shows the bonuses text of a BonusesBlock in a single TextView that is built in code instead of
 * inflated from a layout resource.
 */
package ru.evnovel.guestapp.ui.adapters.organization.loyalty

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import ru.platius.mobile.R
import ru.evnovel.guestapp.ui.model.organization.BonusesBlock
import ru.evnovel.guestapp.ui.view.recycler.adapterDelegate

object BonusesDelegate {
    /**
     * The view fills the parent's width, takes the height of its text and is styled with the B28
     * text appearance.
     */
    private fun createLayout(context: Context) =
        TextView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            setTextAppearance(context, R.style.B28)
        }

    fun bonusesDelegate(): AdapterDelegate<DisplayableItem> {
        // The item view is built in code, so no layout resource is used
        return adapterDelegate<BonusesBlock, DisplayableItem>(
            -1,
            layoutInflater = { _, parent, _ -> createLayout(parent.context) }
        ) {
            // The cast holds because the layoutInflater above returns the TextView made by
            // createLayout.
            val title = itemView as TextView
            bind {
                title.text = item.bonuses
            }
        }
    }
}
