/*
 * Vertical layout with a fixed-height ViewPagerFixed above a centred row of round markers. The
 * host fills the pager and then calls setupMarkers with the page count. A listener added in init
 * recolours the markers on each page selection. Sizes are dp values turned into pixels with a
 * density read once.
 */
package com.redmadrobot.plazius.ui.view.common

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.redmadrobot.evnovel.ui.view.ViewPagerFixed
import androidx.viewpager.widget.ViewPager

/**
 * A [pager] with a row of markers under it, one a page ([setupMarkers]); the marker of the page shown is dark.
 */
class MarkerViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val density = resources.displayMetrics.density

    val pager = ViewPagerFixed(context).apply {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, (PAGER_HEIGHT_DP * density).toInt())
    }

    private val markers = LinearLayout(context).apply {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = (MARKER_SIZE_DP * density).toInt()
        }
    }

    init {
        orientation = VERTICAL
        addView(pager)
        addView(markers)
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = selectMarker(position)
        })
    }

    /** One marker a page; none when there is a single page. */
    fun setupMarkers(count: Int) {
        markers.removeAllViews()
        // Old markers are removed first, so for a count of 0 or 1 the row stays empty and
        // selectMarker finds no children.
        if (count < 2) return
        val size = (MARKER_SIZE_DP * density).toInt()
        repeat(count) {
            markers.addView(View(context).apply {
                // Half a size on each side leaves one full marker size between neighbours. At
                // density 2 a marker is 12 px with 6 px margins, so the dots sit 12 px apart.
                layoutParams = LayoutParams(size, size).apply { marginStart = size / 2; marginEnd = size / 2 }
                background = GradientDrawable().apply { shape = GradientDrawable.OVAL }
            })
        }
        // The pager may already be past page 0, so the current page is coloured now rather than on
        // the next page change.
        selectMarker(pager.currentItem)
    }

    private fun selectMarker(position: Int) {
        for (i in 0 until markers.childCount) {
            (markers.getChildAt(i).background as GradientDrawable)
                .setColor(if (i == position) SELECTED_COLOR else MARKER_COLOR)
        }
    }

    private companion object {
        const val PAGER_HEIGHT_DP = 180
        const val MARKER_SIZE_DP = 6
        /**
         * The hex literal is larger than Int.MAX_VALUE, so it is a Long and needs toInt;
         * MARKER_COLOR fits in an Int as written.
         */
        const val SELECTED_COLOR = 0xDE000000.toInt()
        const val MARKER_COLOR = 0x3D000000
    }
}
