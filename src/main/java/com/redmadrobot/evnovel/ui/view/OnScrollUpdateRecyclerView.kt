/*
 * RecyclerView that owns a fixed vertical LinearLayoutManager and calls optional start and end
 * callbacks when the visible range passes a fraction of the item count. Scroll-state changes, item
 * insertions and full data changes all lead to checkScrollPosition. Data changes first clear the
 * fired flags, so each callback runs at most once between data changes. Starting a drag also hides
 * the soft keyboard.
 */
package com.redmadrobot.evnovel.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.rx2.KeyboardUtils
import app.rx2.hostActivity

/**
 * RecyclerView that fires onStartAchieved and onEndAchieved functions when
 * the list is scrolled close to its start or its end.
 */
class OnScrollUpdateRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defaultStyle: Int = 0
) : RecyclerView(context, attrs, defaultStyle) {

    /**
     * Approximation threshold of items count / visible items count ratio
     * to the top or to the bottom of the list.
     */
    enum class ScrollThreshold(val fraction: Float) {
        QUARTER(0.25f),
        HALF(0.5f),
        HALF_AND_QUARTER(0.75f)
    }

    private var onStartAchievedFunction: (() -> Unit)? = null
    private var onEndAchievedFunction: (() -> Unit)? = null

    private var startFired = false
    private var endFired = false

    /**
     * Insertions and full data changes both reset the flags and then recheck, so newly loaded
     * pages can trigger the callbacks again.
     */
    private val layoutManager = object : LinearLayoutManager(context) {
        override fun onItemsAdded(
            recyclerView: RecyclerView,
            positionStart: Int,
            itemCount: Int
        ) {
            super.onItemsAdded(recyclerView, positionStart, itemCount)
            onDataChanged(this@OnScrollUpdateRecyclerView)
            onScrollUpdated(this@OnScrollUpdateRecyclerView)
        }

        override fun onItemsChanged(recyclerView: RecyclerView) {
            super.onItemsChanged(recyclerView)
            onDataChanged(this@OnScrollUpdateRecyclerView)
            onScrollUpdated(this@OnScrollUpdateRecyclerView)
        }

        override fun supportsPredictiveItemAnimations(): Boolean = false
    }

    /**
     * There is no setter, so the fraction stays 0.75.
     */
    private var threshold = ScrollThreshold.HALF_AND_QUARTER
    private var scrollListeners: MutableList<OnScrollListener> = ArrayList()

    init {
        // super is called directly because the override below throws.
        super.setLayoutManager(layoutManager)

        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                onScrollUpdated(this@OnScrollUpdateRecyclerView)
                if (newState == SCROLL_STATE_DRAGGING) {
                    context.hostActivity()?.let { KeyboardUtils.hideKeyboard(it) }
                }
            }
        })
    }

    /**
     * Invokes onStartAchieved and onEndAchieved functions.
     */
    private fun checkScrollPosition() {

        // Example: with 100 items and 0.75, start fires while the first visible position is below
        // 25 and end fires once the last visible position exceeds 75. With no visible items both
        // positions are -1, so on an empty list only start fires.
        val rowsOnTop = layoutManager.findFirstVisibleItemPosition()
        val minForTopEdgeReached = layoutManager.itemCount * (1 - threshold.fraction)
        if (rowsOnTop < minForTopEdgeReached) fireStartAchieved()

        val rowsOnBottom = layoutManager.findLastVisibleItemPosition()
        val minForBottomEdgeReached = layoutManager.itemCount * threshold.fraction
        if (rowsOnBottom > minForBottomEdgeReached) fireEndAchieved()
    }

    private fun resetFired() {
        startFired = false
        endFired = false
    }

    private fun fireEndAchieved() {
        // The flag is set even when no callback is registered, so a callback assigned later will
        // not run until the next data change resets it.
        if (endFired) return
        onEndAchievedFunction?.invoke()
        endFired = true
    }

    private fun fireStartAchieved() {
        if (startFired) return
        onStartAchievedFunction?.invoke()
        startFired = true
    }

    override fun setLayoutManager(layout: LayoutManager?) {
        // Any outside replacement throws IllegalStateException, which keeps the position math
        // bound to the internal linear manager.
        error("OnScrollUpdateRecyclerView works with internal layout manager only")
    }

    override fun getLayoutManager(): LinearLayoutManager {
        return layoutManager
    }

    fun setOnEndAchievedFunction(function: (() -> Unit)?) {
        onEndAchievedFunction = function
    }

    fun setOnStartAchievedFunction(function: (() -> Unit)?) {
        onStartAchievedFunction = function
    }

    companion object {
        private fun onScrollUpdated(recyclerView: OnScrollUpdateRecyclerView) {
            recyclerView.checkScrollPosition()
        }

        private fun onDataChanged(recyclerView: OnScrollUpdateRecyclerView) {
            recyclerView.resetFired()
        }
    }
}
