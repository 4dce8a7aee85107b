/*
 * A bottom sheet behavior whose dragging and nested scrolling can be switched off at runtime
 * through lockTouchInterceptor. Each override reads the flag on every call: when it is set, it
 * reports the event as not handled or skips the parent's work, and when it is clear, it defers to
 * BottomSheetBehavior. invertState moves the sheet in code and does not check the flag.
 */
package ru.evnovel.guestapp.ui.behavior

import android.view.MotionEvent
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior

class LockableBottomBehavior<V : View>
/**
 * Instantiates a new Lockable bottom behavior.
 */
@JvmOverloads
constructor(var lockTouchInterceptor: Boolean = false) : BottomSheetBehavior<V>() {
  /**
   * Инвертирует состояние шторки
   */
  fun invertState() {
    // Only the expanded state collapses; any other state, hidden or collapsed included, turns into
    // expanded.
    state = if (state == BottomSheetBehavior.STATE_EXPANDED) {
      BottomSheetBehavior.STATE_COLLAPSED
    } else {
      BottomSheetBehavior.STATE_EXPANDED
    }
  }

  override fun onInterceptTouchEvent(
      parent: CoordinatorLayout,
      child: V,
      event: MotionEvent
  ): Boolean {
    // Returning false leaves the gesture to the sheet's children, so the sheet cannot be grabbed
    // while locked.
    return if (lockTouchInterceptor)
      false
    else
      super.onInterceptTouchEvent(parent, child, event)
  }

  override fun onNestedPreFling(
      coordinatorLayout: CoordinatorLayout,
      child: V,
      target: View,
      velocityX: Float,
      velocityY: Float
  ): Boolean {
    return if (lockTouchInterceptor)
      false
    else
      super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY)
  }

  override fun onNestedPreScroll(
      coordinatorLayout: CoordinatorLayout,
      child: V,
      target: View,
      dx: Int,
      dy: Int,
      consumed: IntArray,
      type: Int
  ) {
    // Without super, consumed stays untouched, and the scrolling child keeps the whole delta.
    if (!lockTouchInterceptor)
      super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
  }

  override fun onStartNestedScroll(
      coordinatorLayout: CoordinatorLayout,
      child: V,
      directTargetChild: View,
      target: View,
      axes: Int,
      type: Int
  ): Boolean {
    // Refusing here means no later nested scroll calls of this gesture reach the sheet.
    return if (lockTouchInterceptor)
      false
    else
      super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type)
  }

  override fun onStopNestedScroll(
      coordinatorLayout: CoordinatorLayout,
      child: V,
      target: View,
      type: Int
  ) {
    if (!lockTouchInterceptor)
      super.onStopNestedScroll(coordinatorLayout, child, target, type)
  }

  override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
    return if (lockTouchInterceptor)
      false
    else
      super.onTouchEvent(parent, child, event)
  }

}
