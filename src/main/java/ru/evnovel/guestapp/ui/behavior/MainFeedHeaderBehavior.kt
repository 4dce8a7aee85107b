/*
 * Moves a search bar, a tab strip and a content view by translationY as a list nested in a
 * CoordinatorLayout scrolls. onNestedPreScroll slides the views between zero and minus the search
 * bar's height, and takes the delta while the list is at its top or the content is still moving
 * up. onNestedScroll then animates the search bar and tabs fully out on downward scrolling and
 * back in on upward scrolling. currentState keeps each animation from restarting, and animateViewY
 * cancels a view's running animation first.
 */
package ru.evnovel.guestapp.ui.behavior

import android.animation.TimeInterpolator
import android.graphics.Rect
import android.util.ArrayMap
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.FrameLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView

import app.rx2.SimpleAnimatorListener

import kotlin.math.max
import kotlin.math.min

import com.google.android.material.animation.AnimationUtils

class MainFeedHeaderBehavior(
    private val searchView: View,
    private val tabView: View,
    private val contentView: View
) : CoordinatorLayout.Behavior<FrameLayout>() {
  /**
   * Reused by every getGlobalVisibleRect call, so scrolling allocates no rectangles.
   */
  private val tabRect = Rect()
  private val searchRect = Rect()
  private val contentRect = Rect()
  /**
   * The end listener removes a view's entry, so the map holds only running animations.
   */
  private val animatorMap = ArrayMap<View, ViewPropertyAnimator?>()
  /**
   * Read once and then fixed: a search bar measured at 120 px gives -120 for this behavior's
   * lifetime.
   */
  private val maxOffset: Float by lazy { -searchView.measuredHeight.toFloat() }
  /**
   * Kept per instance, so a new behavior starts shown, as its views do.
   */
  private var currentState = STATE_SHOWN

  private fun animateViewY(
      view: View,
      yTargetPos: Int,
      duration: Long,
      interpolator: TimeInterpolator
  ) {
    animatorMap[view]?.cancel()
    view.clearAnimation()
    animatorMap[view] = view.animate()
        .translationY(yTargetPos.toFloat())
        .setInterpolator(interpolator)
        .setDuration(duration)
        .setListener(SimpleAnimatorListener(onEnd = { animatorMap.remove(view) }))
  }

  override fun onStartNestedScroll(
      coordinatorLayout: CoordinatorLayout,
      child: FrameLayout,
      directTargetChild: View,
      target: View,
      axes: Int,
      type: Int
  ): Boolean {
    // This is an equality test, not a bit test, so axes that combine vertical and horizontal are
    // refused.
    return axes == View.SCROLL_AXIS_VERTICAL
  }

  override fun onNestedPreScroll(
      coordinatorLayout: CoordinatorLayout,
      child: FrameLayout,
      target: View,
      dx: Int,
      dy: Int,
      consumed: IntArray,
      type: Int
  ) {

    // The target is either the list itself or a container whose first child is the list; anything
    // else gives null.
    val recyclerView = when (target) {
      is RecyclerView -> {
        target
      }
      is ViewGroup -> {
        target.getChildAt(0) as? RecyclerView
      }

      else -> null
    }

    val maxOffset = maxOffset
    if (recyclerView != null && recyclerView.computeVerticalScrollOffset() == 0) {
      searchView.getGlobalVisibleRect(searchRect)
      tabView.getGlobalVisibleRect(tabRect)
      contentView.getGlobalVisibleRect(contentRect)
      // && binds before ||, so upward scrolling always enters, while downward needs the search bar
      // on screen and the tabs not overlapping the content.
      if (searchRect.bottom >= 0 && tabRect.bottom <= contentRect.top || dy < 0) {
        // With maxOffset -120, translationY -100 and dy 30 this gives -120; with dy -50 it gives
        // -50.
        val calculatedSearchY = min(0f, max(searchView.translationY - dy, maxOffset))
        if (calculatedSearchY != searchView.translationY) {
          tabView.translationY = min(0f, max(tabView.translationY - dy, maxOffset))
          searchView.translationY = min(0f, max(searchView.translationY - dy, maxOffset))
          contentView.translationY = min(0f, max(contentView.translationY - dy, maxOffset))
          // Taking all of dy keeps the list still while the header moves.
          consumed[1] = dy
          return
        } else if (tabRect.bottom > contentRect.top) {
          contentView.translationY = min(0f, contentView.translationY - dy)
          consumed[1] = dy
          return
        }
      }
    } else if (recyclerView != null && !recyclerView.canScrollVertically(1)) {
      val calculatedY = min(0f, max(contentView.translationY - dy, maxOffset))
      if (contentView.translationY != calculatedY) {
        contentView.translationY = calculatedY
      }
    } else if (maxOffset != contentView.translationY && dy > 0) {
      contentView.translationY = min(0f, max(contentView.translationY - dy, maxOffset))
      consumed[1] = dy
      return
    }
    super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
  }

  override fun onNestedScroll(
      coordinatorLayout: CoordinatorLayout,
      child: FrameLayout,
      target: View,
      dxConsumed: Int,
      dyConsumed: Int,
      dxUnconsumed: Int,
      dyUnconsumed: Int,
      type: Int
  ) {
    // The state check starts each hide or show only once per change of direction.
    if (currentState != STATE_HIDDEN && dyConsumed > 0) {
      animateViewY(
          view = searchView,
          yTargetPos = -searchView.measuredHeight,
          duration = HIDE_DURATION,
          interpolator = AnimationUtils.FAST_OUT_LINEAR_IN_INTERPOLATOR
      )
      animateViewY(
          view = tabView,
          yTargetPos = -searchView.measuredHeight,
          duration = HIDE_DURATION,
          interpolator = AnimationUtils.FAST_OUT_LINEAR_IN_INTERPOLATOR
      )
      currentState = STATE_HIDDEN
    } else if (currentState != STATE_SHOWN && dyConsumed < 0) {
      animateViewY(
          view = searchView,
          yTargetPos = 0,
          duration = SHOW_DURATION,
          interpolator = AnimationUtils.LINEAR_OUT_SLOW_IN_INTERPOLATOR
      )
      animateViewY(
          view = tabView,
          yTargetPos = 0,
          duration = SHOW_DURATION,
          interpolator = AnimationUtils.LINEAR_OUT_SLOW_IN_INTERPOLATOR
      )
      currentState = STATE_SHOWN
    }
  }

  companion object {

    const val TAG = "ToolbarBehavior"

    private const val SHOW_DURATION = 225L
    private const val HIDE_DURATION = 175L

    private const val STATE_HIDDEN = 1
    private const val STATE_SHOWN = 2
  }
}
