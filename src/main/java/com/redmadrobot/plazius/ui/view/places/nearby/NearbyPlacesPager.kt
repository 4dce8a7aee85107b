/*
 * Shows nearby places as a horizontally scrolling list that snaps to an item, inside a frame that
 * inflates its own layout. The init block configures the list's layout manager, spacing decoration
 * and snap helper once. Each showPlaces call then either hides the hint and the list for an empty
 * input, or installs a new adapter that renders the items and reports taps through the given
 * callback.
 */
package com.redmadrobot.plazius.ui.view.places.nearby

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper

import com.redmadrobot.plazius.model.app.NearbyPlacesListItem
import com.redmadrobot.plazius.model.recycler.DelegationAdapter
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import ui.decoration2.ItemSpacingDecoration
import kotlinx.android.synthetic.main.view_nearby_places_pager.view.*
import app.nearbyplaces.NearbyPlacesAdapterDelegate
import ru.platius.mobile.R
import app.rx2.setVisibleIf

class NearbyPlacesPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    init {
        // Passing this with attachToRoot true makes the inflated views children of this frame, and
        // the synthetic view accessors used below resolve against them, so inflation has to come
        // first.
        LayoutInflater.from(context).inflate(R.layout.view_nearby_places_pager, this, true)
        val horizontalPadding = context.resources.getDimensionPixelSize(R.dimen.dimen_20dp)
        // The spacing is built from two dimension resources: 20dp and 4dp.
        val decoration = ItemSpacingDecoration(
            horizontalPadding,
            context.resources.getDimensionPixelSize(R.dimen.dimen_4dp)
        )
        nearby_places_viewpager.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        nearby_places_viewpager.addItemDecoration(decoration)
        // After a fling, the snap helper settles the scroll on the item nearest the centre, which
        // gives the list its pager-like feel.
        LinearSnapHelper().attachToRecyclerView(nearby_places_viewpager)
    }

    fun showPlaces(
            list: List<DisplayableItem>,
            showOrganizationClickListener: (NearbyPlacesListItem) -> Unit
    ) {
        // The hint and the list share one visibility condition, so they are shown or hidden
        // together.
        nearby_places_viewpager_hint.setVisibleIf(list.isNotEmpty())
        nearby_places_viewpager.setVisibleIf(list.isNotEmpty())
        // On an empty list, the previous adapter stays attached but hidden. Each non-empty call
        // builds a fresh adapter rather than updating the old one, so the newest click callback
        // replaces earlier ones.
        if (list.isNotEmpty()) {
            nearby_places_viewpager.adapter = DelegationAdapter<DisplayableItem>().apply {
                delegatesManager.addDelegate(NearbyPlacesAdapterDelegate(showOrganizationClickListener))
                addAll(list)
            }
        }
    }
}
