/*
 * attachToPager stores the list and its adapter, sets the dots, syncs the position, then registers
 * a scroll listener and an adapter observer that repeat those steps. detachFromPager unregisters
 * both and clears every reference.
 */
package ru.evnovel.guestapp.ui.view.pageindicator

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Joins a [PageIndicator] to a RecyclerView with a LinearLayoutManager whose rows are pages: one dot a row
 * ([itemCount] dots when above 0, else one for each of the adapter's items, kept up to date), and the dots follow
 * the scroll (the first visible row and how far it has moved out).
 */
class RecyclerViewAttacher(private val itemCount: Int) : PageIndicator.PagerAttacher {

    private var recyclerView: RecyclerView? = null
    private var adapter: RecyclerView.Adapter<*>? = null
    private var scrollListener: RecyclerView.OnScrollListener? = null
    private var dataObserver: RecyclerView.AdapterDataObserver? = null

    override fun attachToPager(indicator: PageIndicator, pager: RecyclerView) {
        recyclerView = pager
        adapter = pager.adapter
        indicator.setDotCount(dotCount())
        updatePosition(indicator, pager)

        val listener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                updatePosition(indicator, recyclerView)
            }
        }
        pager.addOnScrollListener(listener)
        scrollListener = listener

        val observer = object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                indicator.setDotCount(dotCount())
                updatePosition(indicator, pager)
            }

            override fun onItemRangeInserted(positionStart: Int, count: Int) = onChanged()

            override fun onItemRangeRemoved(positionStart: Int, count: Int) = onChanged()
        }
        // With no adapter, no observer is registered, and the dot count is itemCount or 0.
        adapter?.registerAdapterDataObserver(observer)
        dataObserver = observer
    }

    override fun detachFromPager() {
        scrollListener?.let { recyclerView?.removeOnScrollListener(it) }
        dataObserver?.let { adapter?.unregisterAdapterDataObserver(it) }
        scrollListener = null
        dataObserver = null
        recyclerView = null
        adapter = null
    }

    /**
     * A positive itemCount wins: itemCount 5 gives five dots whatever the adapter holds, while 0
     * with a 7-item adapter gives seven.
     */
    private fun dotCount(): Int = if (itemCount > 0) itemCount else adapter?.itemCount ?: 0

    private fun updatePosition(indicator: PageIndicator, pager: RecyclerView) {
        // Only a LinearLayoutManager is read; any other layout manager, or none, leaves the
        // indicator as it was.
        val layoutManager = pager.layoutManager as? LinearLayoutManager ?: return
        val position = layoutManager.findFirstVisibleItemPosition()
        if (position == RecyclerView.NO_POSITION || position >= dotCount()) return
        val view = layoutManager.findViewByPosition(position) ?: return
        val horizontal = layoutManager.orientation == RecyclerView.HORIZONTAL
        val size = if (horizontal) view.width else view.height
        if (size == 0) return
        val start = if (horizontal) view.left - pager.paddingLeft else view.top - pager.paddingTop
        // Example: with horizontal pages 1000 px wide and no padding, a first row whose left edge
        // is at -250 gives start -250 and offset 0.25; the clamp keeps the offset within 0 to 1.
        val offset = (-start / size.toFloat()).coerceIn(0f, 1f)
        // On the last dot the offset is forced to 0, so the indicator does not slide past the end.
        indicator.onPageScrolled(position, if (position == dotCount() - 1) 0f else offset)
    }
}
