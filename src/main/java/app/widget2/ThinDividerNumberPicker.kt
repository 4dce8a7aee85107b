/*
 * A NumberPicker whose selection divider is set by reflection to a black_12pc colour drawable,
 * with its height set to 0.5 dp rounded to whole pixels. Any failure while setting the fields is
 * caught and logged, and construction still completes. Descendant focus is blocked at the end,
 * whatever happened before.
 */
package app.widget2

import android.content.Context
import android.widget.NumberPicker
import app.rx2.DimenUtils
import app.rx2.getViewDrawable
import logging.Logger
import ru.platius.mobile.R

class ThinDividerNumberPicker(context: Context) : NumberPicker(context) {

    init {
        // The divider drawable and height are only reachable through NumberPicker's private fields
        try {
            val picker = Class.forName("android.widget.NumberPicker")
            val selectionDivider = picker.getDeclaredField("mSelectionDivider")
            val selectionDividerHeight = picker.getDeclaredField("mSelectionDividerHeight")

            selectionDivider.isAccessible = true
            selectionDivider.set(
                this,
                getViewDrawable(R.color.black_12pc)
            )

            selectionDividerHeight.isAccessible = true
            selectionDividerHeight.set(
                this,
                Math.round(
                    DimenUtils.dpToPx(0.5)
                )
            )
        } catch (e: Throwable) {
            Logger.error(e, "escaped error")
        }

        // Keeps the picker's inner edit field from taking focus.
        descendantFocusability = FOCUS_BLOCK_DESCENDANTS
    }
}
