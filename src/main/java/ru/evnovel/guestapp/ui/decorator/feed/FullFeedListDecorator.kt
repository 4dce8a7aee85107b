/*
 * Sets offsets in a feed whose adapter is a DelegationAdapter. Compilation, place,
 * geolocation-prompt and push-prompt items get 16dp sides and 8dp above and below, and other items
 * get no offset. The last item gets LAST_ITEM_PADDING below whatever its type. The first item gets
 * no top offset, and its own top padding is set to clear the status bar instead.
 */
package ru.evnovel.guestapp.ui.decorator.feed

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.redmadrobot.plazius.model.recycler.DelegationAdapter

import app.rx2.DimenUtils
import app.rx2.getStatusBarHeight

import ru.evnovel.guestapp.model.compilation.ShortCompilation
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.ui.model.feed.EnableGeolocationFeedListItem
import ru.evnovel.guestapp.ui.model.feed.EnablePushNotificationFeedListItem

class FullFeedListDecorator : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val childAdapterPosition = parent.getChildAdapterPosition(view)
        // Only these item types get side and vertical spacing
        val decorated = (parent.adapter as? DelegationAdapter<*>)
            ?.items
            ?.getOrNull(childAdapterPosition)?.let {
                it is ShortCompilation ||
                it is ShortPlace ||
                it is EnableGeolocationFeedListItem ||
                it is EnablePushNotificationFeedListItem
            } == true

        outRect.left = if (decorated) { DEFAULT_PADDING } else { 0 }
        outRect.right = if (decorated) { DEFAULT_PADDING } else { 0 }
        outRect.top = if (childAdapterPosition == 0 || !decorated) { 0 } else { DimenUtils.dp(8) }
        outRect.bottom = when {
            // This case is checked before decorated, so the last item gets 86dp even when it is an
            // undecorated type.
            childAdapterPosition == state.itemCount - 1 -> LAST_ITEM_PADDING
            decorated -> DimenUtils.dp(8)
            else -> 0
        }

        if (childAdapterPosition == 0) {
            // Keeps the view's current left, right and bottom padding, and sets the top to 20dp
            // plus the status bar height.
            view.setPadding(
                view.paddingLeft,
                DimenUtils.dp(20) + parent.resources.getStatusBarHeight(),
                view.paddingRight,
                view.paddingBottom
            )
        }
    }

    companion object {
        val LAST_ITEM_PADDING = DimenUtils.dp(86)
        val DEFAULT_PADDING = DimenUtils.dp(16)
    }
}
