package com.redmadrobot.evnovel.ui.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.rx2.dpToPxFloat
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Layout manager scales icons during layout stage.
 */
class IconScalingLayoutManager(
    context: Context,
    private val recyclerView: RecyclerView
) : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {

    /**
     * Maximum scale reduction of an icon.
     */
    private val minScale = 0.38f

    /**
     * Part of half the screen width over which icons get scaled down.
     */
    private val falloffRatio = 0.4f

    /**
     * Length of screen part with variable alpha.
     */
    private val alphaRange = 88.dpToPxFloat(context)

    /**
     * Position of screen part with variable alpha.
     */
    private val alphaOffset = 44.dpToPxFloat(context)

    /**
     * Schedules pending update of icon scale and alpha.
     */
    private fun scheduleUpdate(itemCount: Int) {
        // The update is posted to the next animation frame, so child positions reflect the layout
        // or scroll that triggered it.
        postOnAnimation { runScheduledUpdate(this, itemCount) }
    }

    /**
     * Updates icon scale depending on its distance from the center of the screen.
     * Icons scale varies from 1 - minScale to 1.
     */
    private fun updateScales(itemCount: Int) {
        val count = itemCount
        if (itemCount == 0) return
        val center = width / 2f
        val threshold = center * falloffRatio
        val range = 1f - minScale
        for (i in 0 until count) {
            val child = getChildAt(i) ?: continue
            val childCenter = (getDecoratedRight(child) + getDecoratedLeft(child)) / 2f
            val distance: Float = min(
                threshold,
                abs(center - childCenter)
            )
            // The scale is linear from 1 at the centre down to minScale at the threshold distance
            // and beyond. On a 1000 px wide view the threshold is 200 px, so an icon 100 px off
            // centre gets a scale of 0.69.
            val factor: Float = (range - 1f) * distance / threshold + 1f
            child.scaleX = factor
            child.scaleY = factor
        }
    }

    /**
     * Updates icon alpha depending on its position: it grows from 0 to 1 as the icon moves away from the left edge.
     */
    private fun updateAlphas(itemCount: Int) {
        if (itemCount == 0) return
        for (i in 0 until itemCount) {
            val v = getChildAt(i) ?: continue
            val childCenter = (getDecoratedRight(v) + getDecoratedLeft(v)) / 2f
            // Alpha is 0 for icon centres up to alphaOffset from the left edge. It then rises
            // linearly and reaches 1 at alphaOffset plus alphaRange (132 dp).
            val factor: Float = max(
                0f,
                childCenter - alphaOffset
            ) / alphaRange
            v.alpha = min(1f, factor)
        }
    }

    /**
     * Calculates view padding based on first icon size to locate icons in center of the screen.
     */
    private fun updatePadding(itemCount: Int) {
        if (itemCount == 0) return
        getChildAt(0)?.let { child ->
            val padding = width / 2 - child.width / 2
            recyclerView.setPaddingRelative(padding, paddingTop, padding, paddingBottom)
            recyclerView.clipToPadding = false
        }
    }

    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)
        updatePadding(state.itemCount)
        // The layout pass is followed by padding first, so the scheduled scale and alpha pass
        // measures against the new positions.
        scheduleUpdate(state.itemCount)
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        var scrolled = 0
        if (orientation == RecyclerView.HORIZONTAL) {
            // The update is scheduled before scrolling, but it runs on the next frame, after the
            // offset has been applied.
            scheduleUpdate(state.itemCount)
            scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        }
        return scrolled
    }

    companion object {
        private fun runScheduledUpdate(
            iconScalingLayoutManager: IconScalingLayoutManager,
            itemCount: Int
        ) {
            iconScalingLayoutManager.updateScales(itemCount)
            iconScalingLayoutManager.updateAlphas(itemCount)
        }
    }
}
