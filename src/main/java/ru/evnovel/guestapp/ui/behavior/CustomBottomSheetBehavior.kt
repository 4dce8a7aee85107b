/*
 * Extends Material's BottomSheetBehavior with a pixel anchor. The setters store a value and ask
 * the sheet for a new layout, and onLayoutChild turns anchorOffset into Material's
 * halfExpandedRatio and expandedOffset before Material lays the sheet out. isSkipAnchored maps
 * onto fitToContents, and setState redirects expanding when that stop is disabled. Callbacks of
 * the nested type are wrapped in Material callbacks that remember the last state; a map from each
 * callback to its wrapper lets it be removed.
 */
package ru.evnovel.guestapp.ui.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.lang.ref.WeakReference

/**
 * The map screens' list sheet: Material's bottom sheet with an anchor, a middle stop at
 * [anchorOffset] pixels from the parent's top (STATE_HALF_EXPANDED), between collapsed
 * (peekHeight) and expanded (the parent's top). [isSkipAnchored] drops the middle stop;
 * [disableExpanded] makes the middle stop the highest one. Its callbacks are told the state the
 * sheet leaves along with the one it enters.
 */
class CustomBottomSheetBehavior<V : View> : BottomSheetBehavior<V> {

    constructor() : super()

    /**
     * Needed for a behavior declared in layout XML; CoordinatorLayout creates it from the
     * attributes.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /** The top of the sheet at the middle stop, in pixels from the parent's top. */
    var anchorOffset: Int = 0
        set(value) {
            field = value
            // The sheet is known only after the first onLayoutChild; before that nothing is
            // relaid, and the value applies at the first layout.
            sheet?.get()?.requestLayout()
        }

    var isSkipAnchored: Boolean = true
        /**
         * A property setter here would compile to setSkipAnchored and clash with the function
         * below, so the setter gets another JVM name.
         */
        @JvmName("setSkipAnchoredValue") set(value) {
            field = value
            // Material offers STATE_HALF_EXPANDED only when fitToContents is off, so skipping the
            // middle stop turns it on.
            isFitToContents = value
        }

    var disableExpanded: Boolean = false
        set(value) {
            field = value
            sheet?.get()?.requestLayout()
        }

    /**
     * Weak, so the behavior does not keep a detached sheet view alive.
     */
    private var sheet: WeakReference<V>? = null

    /**
     * Keys are the caller's callbacks and values the Material wrappers registered for them. Adding
     * the same callback again replaces its entry, and only the newest wrapper can then be removed.
     */
    private val callbacks = mutableMapOf<BottomSheetCallback, BottomSheetBehavior.BottomSheetCallback>()

    init {
        // A property initializer does not run the custom setter, so the default is applied to
        // fitToContents here.
        isFitToContents = isSkipAnchored
    }

    fun setSkipAnchored(skipAnchored: Boolean) {
        isSkipAnchored = skipAnchored
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: V, layoutDirection: Int): Boolean {
        // Kept for the setters, which request a layout of this view.
        sheet = WeakReference(child)
        val parentHeight = parent.height
        // Material accepts a ratio only strictly between 0 and 1, so an offset of 0, or one at or
        // past the parent's height, keeps the previous ratio. Example: parent 2000px and
        // anchorOffset 1200 give 1 - 0.6 = 0.4, and Material then places the half-expanded top at
        // 2000 × (1 - 0.4) = 1200.
        if (parentHeight > 0 && anchorOffset in 1 until parentHeight) {
            halfExpandedRatio = 1f - anchorOffset.toFloat() / parentHeight
        }
        // With the expanded stop disabled, expanding goes no higher than the anchor.
        expandedOffset = if (disableExpanded) anchorOffset else 0
        // Both values are set before super, so Material lays the sheet out with them.
        return super.onLayoutChild(parent, child, layoutDirection)
    }

    override fun setState(state: Int) {
        // Assigning state in Kotlin arrives here too. The redirect applies only while the middle
        // stop exists; with isSkipAnchored true, an expand goes through even when disableExpanded
        // is set.
        super.setState(if (disableExpanded && state == STATE_EXPANDED && !isSkipAnchored) STATE_HALF_EXPANDED else state)
    }

    /** Lets the sheet look again for the child it scrolls, e.g. when a pager inside it turns a page. */
    fun invalidateScrollingChild() {
        sheet?.get()?.requestLayout()
    }

    fun addBottomSheetCallback(callback: BottomSheetCallback) {
        val wrapper = object : BottomSheetBehavior.BottomSheetCallback() {
            // Starts from the sheet's state at registration, which the first change reports as the
            // old state. Example: registered at STATE_HALF_EXPANDED, a drag up reports
            // (STATE_HALF_EXPANDED, STATE_DRAGGING).
            private var lastState = state

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                val oldState = lastState
                lastState = newState
                callback.onStateChanged(bottomSheet, oldState, newState)
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) = callback.onSlide(bottomSheet, slideOffset)
        }
        // Material knows only the wrapper, so without this entry the caller could not remove its
        // callback.
        callbacks[callback] = wrapper
        // Resolves to Material's method, since the wrapper is a Material callback.
        addBottomSheetCallback(wrapper)
    }

    fun removeBottomSheetCallback(callback: BottomSheetCallback) {
        // A callback that was never added, or was already removed, is ignored.
        callbacks.remove(callback)?.let { removeBottomSheetCallback(it) }
    }

    abstract class BottomSheetCallback {
        abstract fun onStateChanged(bottomSheet: View, oldState: Int, newState: Int)

        abstract fun onSlide(bottomSheet: View, slideOffset: Float)
    }

    companion object {
        /** The behavior of [view], which must be a CoordinatorLayout child with this behavior. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <V : View> from(view: V): CustomBottomSheetBehavior<V> {
            // Throws IllegalArgumentException if the view is not in a CoordinatorLayout or carries
            // another behavior. The cast cannot check V, hence the unchecked warning.
            val params = view.layoutParams as? CoordinatorLayout.LayoutParams
                ?: throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
            return params.behavior as? CustomBottomSheetBehavior<V>
                ?: throw IllegalArgumentException("The view is not associated with CustomBottomSheetBehavior")
        }
    }
}
