// Stand-in for Flipboard's bottomsheet library (com.flipboard:bottomsheet-core; no registry serves it): written from
// this app's callers (SnackHost).
package com.flipboard.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/** A layout that shows one sheet view over its content, at its bottom, until the sheet is dismissed. */
public class BottomSheetLayout extends FrameLayout {
    private View sheetView;

    public BottomSheetLayout(Context context) {
        super(context);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the view as the sheet; a sheet already shown is dismissed first. */
    public void showWithSheetView(View view) {
        dismissSheet();
        sheetView = view;
        // The sheet appears at once, with no animation, no dimming of the content and no dismissal
        // on a tap outside it, unlike the library's sheet.
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /** Takes the sheet away; nothing happens when none is shown. */
    public void dismissSheet() {
        if (sheetView != null) {
            removeView(sheetView);
            sheetView = null;
        }
    }

    public boolean isSheetShowing() {
        return sheetView != null;
    }
}
