/*
 * Splits the scrolling of one RecyclerView into segments and calls the start callback when a
 * segment opens and the stop callback when it closes. The listener added in init sends state
 * changes to triggerScrollStateChanged, which opens a segment on a drag and closes it when the
 * list goes idle. It sends each offset to checkScrollDirection, which records the first direction
 * and, when the direction changes during a gesture, closes the segment and opens a new one. Each
 * close sets direction from the finished segment before the stop callback runs.
 */
package ru.evnovel.guestapp.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import logging.Logger

class RecyclerViewScrollAnalyticsProvider(
    private val recycler: RecyclerView,
    private val onStartScrollActions: (recycler: RecyclerView) -> Unit,
    private val onStopScrollActions: (recycler: RecyclerView) -> Unit
) {

    companion object {

        const val TAG = "RecyclerViewScrollAnalyticsProvider"
    }

    /**
     * Set only when a segment closes: RIGHT or DOWN gives ASCENDING, and LEFT or UP gives
     * DESCENDING. It stays ASCENDING until the first segment ends.
     */
    var direction = RecyclerViewScrollAnalyticsProvider.Direction.ASCENDING

    /**
     * NONE means no segment is open. It is set by the first nonzero offset and reset only when the
     * list goes idle.
     */
    private var scrollDirection = ScrollDirection.NONE

    init {
        recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                triggerScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                checkScrollDirection(recyclerView, dx, dy)
            }
        })
    }

    private fun checkScrollDirection(recycler: RecyclerView, dx: Int, dy: Int) {
        if (scrollDirection == ScrollDirection.NONE) {
            // Horizontal movement wins, so a step with dx = 3 and dy = 5 is counted as RIGHT.
            when {
                dx > 0 -> scrollDirection = ScrollDirection.RIGHT
                dx < 0 -> scrollDirection = ScrollDirection.LEFT
                dy > 0 -> scrollDirection = ScrollDirection.DOWN
                dy < 0 -> scrollDirection = ScrollDirection.UP
            }
        } else {
            // For example, with DOWN recorded, a step with dy = -4 closes the DOWN segment
            // (direction ASCENDING), opens a new one and records UP. The assignment comes last so
            // the close still sees the old direction.
            when {
                dx > 0 && scrollDirection != ScrollDirection.RIGHT -> {
                    handleScrollFinished(recycler)
                    handleScrollStarted(recycler)
                    scrollDirection = ScrollDirection.RIGHT
                }
                dx < 0 && scrollDirection != ScrollDirection.LEFT -> {
                    handleScrollFinished(recycler)
                    handleScrollStarted(recycler)
                    scrollDirection = ScrollDirection.LEFT
                }
                dy > 0 && scrollDirection != ScrollDirection.DOWN -> {
                    handleScrollFinished(recycler)
                    handleScrollStarted(recycler)
                    scrollDirection = ScrollDirection.DOWN
                }
                dy < 0 && scrollDirection != ScrollDirection.UP -> {
                    handleScrollFinished(recycler)
                    handleScrollStarted(recycler)
                    scrollDirection = ScrollDirection.UP
                }
            }
        }
    }

    // вернет позицию первого ПОЛНОСТЬЮ видимого лэйаута
    // если такого нет, то первый ПОЛНОСТЬЮ ИЛИ ЧАСТИЧНО видимый лэйаут
    fun findFirstVisibleItemPos(recycler: RecyclerView): Int {
        val layoutManager = recycler.layoutManager
        // Other layout managers are logged as an error and give NO_POSITION, which callbacks must
        // handle.
        if (layoutManager !is LinearLayoutManager) {
            Logger.tag(TAG).error("Wrong RecyclerView layout manager type!")
            return RecyclerView.NO_POSITION
        }
        val completelyVisiblePos = layoutManager.findFirstCompletelyVisibleItemPosition()
        return if (completelyVisiblePos == RecyclerView.NO_POSITION) {
            layoutManager.findFirstVisibleItemPosition()
        } else {
            completelyVisiblePos
        }
    }

    private fun handleScrollFinished(recycler: RecyclerView) {
        direction = if (scrollDirection == ScrollDirection.RIGHT ||
            scrollDirection == ScrollDirection.DOWN) {
            RecyclerViewScrollAnalyticsProvider.Direction.ASCENDING
        } else RecyclerViewScrollAnalyticsProvider.Direction.DESCENDING

        onStopScrollActions(recycler)
    }
    private fun handleScrollStarted(recycler: RecyclerView) {
        onStartScrollActions(recycler)
    }

    private fun triggerScrollStateChanged(recycler: RecyclerView, state: Int) {
        // A start call happens only on a drag with no segment open. A scroll that never drags,
        // such as a programmatic one, reaches idle and gets a stop call without a start call.
        if (state == RecyclerView.SCROLL_STATE_DRAGGING && scrollDirection == ScrollDirection.NONE) {
            handleScrollStarted(recycler)
        } else if (state == RecyclerView.SCROLL_STATE_IDLE && scrollDirection != ScrollDirection.NONE) {
            // The stop callback reads the finished direction first; the reset after it makes the
            // next drag a new scroll.
            handleScrollFinished(recycler)
            scrollDirection = ScrollDirection.NONE
        }
    }

    private enum class ScrollDirection {
        NONE,
        UP,
        DOWN,
        LEFT,
        RIGHT
    }

    enum class Direction {
        ASCENDING,
        DESCENDING
    }
}
