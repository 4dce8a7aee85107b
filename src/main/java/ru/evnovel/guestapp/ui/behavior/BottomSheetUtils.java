/*
 * Starting at a ViewPager, walks up the view tree to the nearest view whose CoordinatorLayout
 * behavior is a CustomBottomSheetBehavior. It then registers a page listener that makes that
 * behavior invalidate its scrolling child after each page selection. The bottom sheet is found
 * once at setup, and the listener keeps the behavior obtained from it.
 */
package ru.evnovel.guestapp.ui.behavior;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

/** Utils for declaring a BottomSheet in a CoordinatorLayout. */
public class BottomSheetUtils {

  /** Makes the enclosing bottom sheet re-detect its scrolling child whenever the pager changes page. */
  public static void setupViewPager(final ViewPager viewPager) {
    View bottomSheet = findBottomSheetView(viewPager);
    // When no ancestor carries that behavior, the pager gets no listener and the call does
    // nothing.
    if (bottomSheet != null) {
      viewPager.addOnPageChangeListener(new BottomSheetViewPagerListener(viewPager, bottomSheet));
    }
  }

  private static View findBottomSheetView(View view) {
    // The pager itself is checked first. The walk stops and returns null when it reaches a parent
    // that is not a View, such as the view root.
    while (view != null) {
      ViewGroup.LayoutParams lp = view.getLayoutParams();

      if (lp instanceof CoordinatorLayout.LayoutParams) {
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) lp).getBehavior();

        if (behavior instanceof CustomBottomSheetBehavior) {
          return view;
        }
      }
      ViewParent parent = view.getParent();
      if (parent != null && parent instanceof View) {
        view = (View) parent;
      } else {
        view = null;
      }
    }
    return null;
  }

  private static class BottomSheetViewPagerListener extends ViewPager.SimpleOnPageChangeListener {
    final private View pager;
    final private CustomBottomSheetBehavior behavior;

    private BottomSheetViewPagerListener(ViewPager viewPager, View bottomSheet) {
      pager = viewPager;
      behavior = CustomBottomSheetBehavior.from(bottomSheet);
    }

    @Override
    public void onPageSelected(int position) {
      // The invalidation is queued on the pager's message queue, so it runs after the page-change
      // callback has finished rather than inside it.
      pager.post(new Runnable() {
        @Override
        public void run() {
          behavior.invalidateScrollingChild();
        }
      });
    }
  }
}
