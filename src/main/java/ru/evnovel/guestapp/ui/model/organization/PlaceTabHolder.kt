/*
 * Bundles one place tab's container, adapter, shimmer loader and optional decoration, and exposes
 * them plus the found recycler and sheet behavior through six componentN operators for
 * destructuring.
 */
package ru.evnovel.guestapp.ui.model.organization

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.rx2.getChildren
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import ru.evnovel.guestapp.ui.behavior.LockableBottomBehavior
import ru.evnovel.guestapp.ui.view.recycler.AsyncListDifferDelegationAdapter

sealed class PlaceTabHolder(
    val container: FrameLayout,
    val adapter: AsyncListDifferDelegationAdapter<DisplayableItem>,
    val loading: ShimmerFrameLayout,
    val itemDecorator: RecyclerView.ItemDecoration? = null
) {
    /**
     * Looked up once on first access as the first RecyclerView child of the container; first()
     * throws if none exists.
     */
    val recycler by lazy { container.getChildren().filterIsInstance<RecyclerView>().first() }
    val behavior: LockableBottomBehavior<FrameLayout> by lazy {
        // The cast throws unless the container's bottom sheet behavior is a
        // LockableBottomBehavior.
        BottomSheetBehavior.from(container) as LockableBottomBehavior<FrameLayout>
    }

    operator fun component1(): FrameLayout = container

    operator fun component2(): AsyncListDifferDelegationAdapter<DisplayableItem> = adapter

    operator fun component3(): ShimmerFrameLayout = loading

    operator fun component4(): RecyclerView = recycler

    operator fun component5(): LockableBottomBehavior<FrameLayout> = behavior

    operator fun component6(): RecyclerView.ItemDecoration? = itemDecorator
}
