/*
 * Keeps a RecyclerView strip in step with a ViewPager. Pager scroll callbacks select the item at
 * the page position and shift the strip by the page offset. Touches on the strip pass through
 * gesture trackers and are forwarded to the pager, so dragging the strip drives the pages. The
 * init block attaches all three listeners, so building one through create starts the syncing at
 * once. currentPosition and selectedView are shared by the pager callbacks, and selectedView is
 * looked up again whenever the position changes or the last lookup found no bound view.
 */
package app.widget2

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

class RecyclerPagerSync private constructor(
    private val recyclerView: RecyclerView,
    private val viewPager: ViewPager,
    private val itemSelectionListener: (Int) -> Unit
) {

    /**
     * Each touch path has its own tracker, so their scrolled flags never affect one another.
     */
    private val pagerGestureTracker = GestureTracker(recyclerView.context)
    private val recyclerGestureTracker = GestureTracker(recyclerView.context)

    private var selectedView: View? = null
    private var currentPosition: Int = 0

    /**
     * Moves of up to two pages animate and longer ones jump, e.g. 3 to 5 smooth-scrolls while 3 to
     * 7 does not. The strip scroll waits for the next global layout, and the listener removes
     * itself so it runs only once.
     */
    fun selectPage(position: Int) {
        val isSmoothScroll = abs(position - viewPager.currentItem) <= 2
        viewPager.setCurrentItem(position, isSmoothScroll)
        recyclerView.run {
            viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        recyclerView.scrollToPosition(position)
                        recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                })
        }
    }

    /**
     * Every ACTION_DOWN reaches the pager so it sees each gesture start; later events reach it
     * only when the tracker consumes them. The same result tells the caller whether the event was
     * taken.
     */
    private fun dispatchTouch(tracker: GestureTracker, event: MotionEvent): Boolean {
        val consume = tracker.filterTouch(event)
        if (event.action == MotionEvent.ACTION_DOWN || consume) {
            viewPager.dispatchTouchEvent(event)
        }
        return consume
    }

    private fun centerX(view: View) = (view.left + view.right) / 2

    /**
     * Moves the strip by the offset times one item width plus its horizontal margins, corrected by
     * how far the item's centre sits from the strip centre. E.g. offset 0.5, width 100 and margins
     * 20 give 60; with a 400-wide strip and the centre at 150, x = 60 - (200 - 150) = 10.
     */
    private fun scrollToOffset(offset: Float) {
        if (offset == 0f) return
        val pivotX = if (selectedView != null) centerX(selectedView!!) else 0
        // Nothing moves when there is no selected view or its centre is at or left of zero.
        if (pivotX <= 0) return
        val margin = (selectedView!!.layoutParams as ViewGroup.MarginLayoutParams).run {
            leftMargin + rightMargin
        }
        val consumed = (offset * (selectedView!!.width + margin)).toInt()
        val x = consumed - (recyclerView.width / 2 - pivotX)
        if (abs(x) == 0) return
        recyclerView.scrollBy(x, 0)
    }

    /**
     * selectedView is cleared first so a failed lookup leaves null. An unbound item is scrolled
     * into view, and updateSelection retries the lookup on the next callback.
     */
    private fun selectItem(position: Int) {
        currentPosition = position
        selectedView = null
        selectedView = recyclerView.findViewHolderForAdapterPosition(position)?.itemView
        if (selectedView == null) {
            recyclerView.scrollToPosition(position)
        }
    }

    /**
     * Re-selects when the position changed or the previous lookup found no view.
     */
    private fun updateSelection(position: Int) {
        if (currentPosition != position || selectedView == null) {
            selectItem(position)
        }
    }

    private val touchListener = View.OnTouchListener { _, ev ->
        dispatchTouch(pagerGestureTracker, ev)
    }

    private val recyclerItemTouchListener = object : RecyclerView.SimpleOnItemTouchListener() {
        override fun onInterceptTouchEvent(view: RecyclerView, ev: MotionEvent): Boolean {
            return dispatchTouch(recyclerGestureTracker, ev)
        }
    }

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {

        override fun onPageScrolled(position: Int, offset: Float, positionOffsetPixels: Int) {
            // Offsets outside 0..1 are ignored. The selection is updated first so scrollToOffset
            // measures the item for this position.
            if (offset !in 0.0..1.0) return
            updateSelection(position)
            scrollToOffset(offset)
        }

        // The selection is updated before the listener is told, so selectedView already matches
        // the reported position.
        override fun onPageSelected(position: Int) {
            updateSelection(position)
            itemSelectionListener(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

    init {
        recyclerView.setOnTouchListener(touchListener)
        recyclerView.addOnItemTouchListener(recyclerItemTouchListener)
        viewPager.addOnPageChangeListener(pageChangeListener)
    }

    /**
     * Tracks one touch source: onScroll sets scrolled, and the ACTION_UP that ends that scroll
     * clears it.
     */
    private class GestureTracker(context: Context) {

        private var scrolled = false

        private val detector = GestureDetector(
            context,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onScroll(
                    e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float
                ): Boolean {
                    scrolled = true
                    return true
                }

                // Flings are reported as handled, so their events count as consumed and reach the
                // pager.
                override fun onFling(
                    e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float
                ): Boolean {
                    return true
                }
            }
        )

        fun filterTouch(ev: MotionEvent): Boolean {
            // The up event closing a scroll is consumed without reaching the detector, and the
            // flag resets for the next gesture.
            return if (ev.action == MotionEvent.ACTION_UP && scrolled) {
                scrolled = false
                true
            } else {
                detector.onTouchEvent(ev)
            }
        }
    }

    /**
     * With the constructor private, create is the only way to build an instance, and listeners
     * attach as soon as it returns.
     */
    companion object Factory {
        fun create(
            recyclerView: RecyclerView,
            viewPager: ViewPager,
            itemSelectionListener: (Int) -> Unit
        ): RecyclerPagerSync =
            RecyclerPagerSync(recyclerView, viewPager, itemSelectionListener)
    }
}
