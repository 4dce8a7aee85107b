/*
 * Shows one participant as a ShortAvatarView, which is the inflated item view itself. Each bind
 * sets the subtitle (phone titles shortened), the dish counter, the avatar color and image, and
 * the enabled state from a SplitOrderParticipantItem.
 */
package app.splitorder.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.plazius.model.app.split_order.SplitOrderParticipantItem
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.BaseViewHolder
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.view.split_order.ShortAvatarView
import ru.platius.mobile.R

class SplitOrderParticipantDelegate : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int) =
        items[position] is SplitOrderParticipantItem

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val item = items[position] as SplitOrderParticipantItem

        val participantHolder = holder as ParticipantViewHolder
        // The cast applies to itemView itself, so the layout's root must be a ShortAvatarView.
        participantHolder.itemView.let { avatarView ->
            avatarView as ShortAvatarView
            val subtitle = item.titleInfo.title
            // Phone titles keep their last 4 characters (takeLast with 4); a string shorter than 4
            // characters is kept whole.
            avatarView.subtitle = if (item.titleInfo is SplitOrderParticipantItem.TitleInfo.Phone) {
                subtitle?.takeLast(4)
            } else {
                subtitle
            }

            // Visibility is decided from the untrimmed title. A null or blank title hides the
            // subtitle, and a phone title that is not blank shows its trimmed tail.
            avatarView.showSubtitle = subtitle?.isNotBlank() ?: false
            avatarView.counter = item.avatarInfo.selectedDishes
            // The counter is hidden at zero selected dishes. For example, 3 shows a counter of 3
            // and 0 shows none.
            avatarView.showCounter = item.avatarInfo.selectedDishes != 0
            avatarView.setAvatar(item.avatarInfo.backgroundColorInt, item.avatarInfo.avatarUrl)
            avatarView.isEnabled = item.isEnabled
        }
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.item_split_order_participant, parent, false)
        return ParticipantViewHolder(view)
    }

    /**
     * An empty holder type that gives the cast in onBindViewHolder a concrete class to check.
     */
    private class ParticipantViewHolder(root: View) : BaseViewHolder(root)
}
