/*
 * Renders NearbyPlacesListItem entries of a mixed DisplayableItem list as NearbyPlaceView rows.
 * isForViewType claims the positions that hold that item type, onCreateViewHolder builds a bare
 * view of fixed size, and onBindViewHolder fills it and forwards taps to the constructor's
 * clickListener.
 */
package app.nearbyplaces

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.plazius.model.app.NearbyPlacesListItem
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.BasicViewHolder
import app.rx2.DimenUtils
import app.rx2.resolveDrawableAttr
import nearbyplaces.NearbyPlaceView
import ru.platius.mobile.R

class NearbyPlacesAdapterDelegate(
    private val clickListener: (NearbyPlacesListItem) -> Unit
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        // The casts in onBindViewHolder rely on this check having matched the same position.
        return items[position] is NearbyPlacesListItem
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val item = items[position] as NearbyPlacesListItem
        val placeView = holder.itemView as NearbyPlaceView
        // Foreground and click listener are set again on every bind, so a recycled view reports
        // the item now bound here, not an earlier one.
        placeView.bind(item)
        placeView.foreground = resolveDrawableAttr(placeView.context, R.attr.selectableItemBackground)
        placeView.setOnClickListener {
            clickListener.invoke(item)
        }
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val placeView = NearbyPlaceView(parent.context)
        // The size is fixed at 200 by 80 dp, converted to pixels; the view is built in code, so
        // the inflater is not used.
        placeView.layoutParams = FrameLayout.LayoutParams(
            DimenUtils.dpToPx(200),
            DimenUtils.dpToPx(80)
        )
        return BasicViewHolder(placeView)
    }
}
