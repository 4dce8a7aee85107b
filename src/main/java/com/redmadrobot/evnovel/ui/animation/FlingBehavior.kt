/*
 * Adjusts how an AppBarLayout answers nested flings. onNestedPreScroll records the direction of
 * the latest drag in isScrollingDown, and onNestedFling reads it to set the velocity's sign and
 * the consumed flag before passing both to the base behavior, so each fling follows the drag
 * before it.
 */
package com.redmadrobot.evnovel.ui.animation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout

// Flips the fling velocity to follow the last scroll direction; a fling towards the top is reported
// as consumed only once the list's first visible item is past FLING_POSITION_LIMIT
class FlingBehavior : AppBarLayout.Behavior {
    /**
     * Starts false, so a fling before any pre-scroll is handled as if the last drag went up.
     */
    private var isScrollingDown: Boolean = false

    constructor(): super()
    constructor(context: Context, attrs: AttributeSet): super(context, attrs)

    override fun onNestedFling(
            coordinatorLayout: CoordinatorLayout,
            child: AppBarLayout,
            target: View, velocityX: Float,
            velocityY: Float,
            consumed: Boolean
    ): Boolean {
        var nativeConsumed = consumed

        // velocityY 800 after a pre-scroll with dy -10 becomes -800; after dy 12 it stays 800, and
        // zero stays zero.
        val vel = when {
            velocityY > 0 && !isScrollingDown
                -> velocityY * -1
            velocityY < 0 && isScrollingDown
                -> velocityY * -1
            else
                -> velocityY
        }

        if (target is RecyclerView && vel < 0) {
            val firstChild = target.getChildAt(0)
            val childAdapterPosition = target.getChildAdapterPosition(firstChild)
            // Replaces the incoming flag: a first visible item at position 7 gives true, at
            // position 3 gives false.
            nativeConsumed = childAdapterPosition > FLING_POSITION_LIMIT
        }
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, vel, nativeConsumed)
    }

    override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: AppBarLayout, target: View, dx: Int, dy: Int, consumed: IntArray) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed)
        isScrollingDown = dy > 0
    }

    companion object {

        private const val FLING_POSITION_LIMIT: Int = 5

    }

}
