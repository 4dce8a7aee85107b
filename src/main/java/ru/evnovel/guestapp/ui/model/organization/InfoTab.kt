/*
 * Builds the info tab as a PlaceTabHolder from a container, an adapter and a shimmer view. Unlike
 * CampaignsTab, it passes no item decoration.
 */
package ru.evnovel.guestapp.ui.model.organization

import android.widget.FrameLayout

import com.facebook.shimmer.ShimmerFrameLayout
import com.redmadrobot.plazius.model.recycler.DisplayableItem

import ru.evnovel.guestapp.ui.view.recycler.AsyncListDifferDelegationAdapter

class InfoTab(
    container: FrameLayout,
    adapter: AsyncListDifferDelegationAdapter<DisplayableItem>,
    loading: ShimmerFrameLayout
) : PlaceTabHolder(container, adapter, loading)
