package ru.evnovel.guestapp.ui.model.organization

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import ru.evnovel.guestapp.ui.view.recycler.AsyncListDifferDelegationAdapter

/**
 * Таб привилегий организации.
 */
class PrivilegesTab(
    container: FrameLayout,
    adapter: AsyncListDifferDelegationAdapter<DisplayableItem>,
    loading: ShimmerFrameLayout,
    itemDecorator: RecyclerView.ItemDecoration
) : PlaceTabHolder(
    container,
    adapter,
    loading,
    itemDecorator
)
