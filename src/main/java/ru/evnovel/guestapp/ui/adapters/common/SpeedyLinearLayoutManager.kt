/*
 * Smoothly scrolls a RecyclerView to a position, with a duration derived from an estimated pixel
 * distance. smoothScrollToPosition estimates that distance and hands it to the inner
 * SmoothScroller. The scroller turns the distance into a total duration and spreads it over the
 * scroll steps, while the scroll direction comes from the outer layout manager.
 */
package ru.evnovel.guestapp.ui.adapters.common

import android.content.Context
import android.graphics.PointF
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/** Class provides speedy linear layout manager for [RecyclerView]. */
class SpeedyLinearLayoutManager(
    context: Context,
) : LinearLayoutManager(context) {

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State?,
        position: Int
    ) {
        // The estimate assumes every item is as wide as the first attached child; with no children
        // the width is 0, and so is the distance.
        val itemWidth = recyclerView.getChildAt(0)?.width ?: 0
        val distanceInPixels =
            abs((findFirstVisibleItemPosition() - position) * itemWidth).toFloat()
        val finalDistance = if (distanceInPixels == 0f) {
            // Target is the first visible item: scroll by its current offset
            abs(recyclerView.getChildAt(0)?.x ?: 0f)
        } else {
            distanceInPixels
        }
        val smoothScroller =
            SmoothScroller(finalDistance, recyclerView.context, DEFAULT_DURATION).apply {
                targetPosition = position
            }
        startSmoothScroll(smoothScroller)
    }

    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }

    private inner class SmoothScroller(
        private val distanceInPixels: Float,
        context: Context,
        defaultDuration: Int
    ) : LinearSmoothScroller(context) {

        private val duration: Float

        init {
            val millisecondsPerPx = calculateSpeedPerPixel(context.resources.displayMetrics)
            // Distances under 10000 px keep the platform per-pixel speed, e.g. 900 px * speed;
            // longer jumps use the fixed 800 ms instead.
            duration = if (distanceInPixels < TARGET_SEEK_SCROLL_DISTANCE_PX) {
                abs(distanceInPixels) * millisecondsPerPx
            } else {
                defaultDuration.toFloat()
            }
        }

        override fun calculateTimeForScrolling(dx: Int): Int {
            // Each step gets the share of the total duration equal to its share of the distance,
            // so dx 450 of 900 px takes half.
            val proportion = dx.toFloat() / distanceInPixels
            return (duration * proportion).toInt()
        }

        override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
            // Delegating to the outer manager makes the direction follow its orientation and
            // layout direction.
            return this@SpeedyLinearLayoutManager.computeScrollVectorForPosition(targetPosition)
        }
    }

    companion object {
        private const val TARGET_SEEK_SCROLL_DISTANCE_PX = 10000

        private const val DEFAULT_DURATION = 800
    }
}
