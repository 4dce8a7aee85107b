/*
 * Shows a tappable check-in-by-code card in the feed. The adapter matches
 * CheckInByCodeFeedListItem rows and inflates the card with a width fixed when the view is
 * created. On each bind it attaches the constructor's click callback and a press-scale effect to
 * the card, without reading anything from the item itself.
 */
package ru.evnovel.guestapp.ui.adapters.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.rx2.ViewUtils
import app.rx2.getDimensionPx
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import ru.platius.mobile.R
import ru.evnovel.guestapp.ui.model.feed.CheckInByCodeFeedListItem

class CheckInByCodeDelegate(
    private val onClickListener: () -> Unit,
    private val fullWidth: Boolean = true
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is CheckInByCodeFeedListItem
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as? ViewHolder)?.run {
            cardView.setOnClickListener {
                onClickListener.invoke()
            }
            ViewUtils.addPressScaleEffect(cardView)
        }
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val view =
            layoutInflater.inflate(R.layout.item_feed_check_in_by_code_layout, parent, false)
        // Width is decided once per created view: with fullWidth the card fills the parent,
        // otherwise it takes the fixed dimension resource, so every holder made by one delegate
        // instance has the same width.
        view.layoutParams.width =
            if (fullWidth) ViewGroup.LayoutParams.MATCH_PARENT else view.context.getDimensionPx(
                R.dimen.feed_check_in_by_code_item_width
            )
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The card is looked up once when the holder is built, so binds reuse the reference
         * instead of searching the view tree again.
         */
        val cardView: CardView = itemView.findViewById(R.id.check_in_by_code_card)

    }

}
