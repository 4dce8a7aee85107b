/*
 * Sets offsets for items in a vertical RecyclerView list. Every item gets defaultPadding on the
 * left and right. The first item's top offset is the campaign title height plus the status bar
 * height. The last item's bottom offset is lastItemBottomPadding instead of defaultPadding.
 */
package ru.evnovel.guestapp.ui.decorator.campaigns

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.rx2.DimenUtils
import app.rx2.getStatusBarHeight

import ru.platius.mobile.R

class CampaignBaseListItemDecorator(
    private val defaultPadding: Int = DimenUtils.dp(16),
    private val lastItemBottomPadding: Int = DimenUtils.dp(70)
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)

        // The first item leaves room for the title and the status bar
        val top = if (position == 0) {
            view.context.resources.getDimension(R.dimen.campaign_title_height).toInt() +
                parent.resources.getStatusBarHeight()
        } else {
            0
        }

        outRect.set(
            Rect(
                defaultPadding,
                top,
                defaultPadding,
                if (position == state.itemCount - 1) {
                    lastItemBottomPadding
                } else {
                    defaultPadding
                }
            )
        )
    }
}
