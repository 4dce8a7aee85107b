/*
 * EditText that can put the cursor after the last character each time it gains focus. A flag read
 * once from the styled attributes in the constructor decides whether onFocusChanged does this,
 * after the superclass has handled the focus change.
 */
package com.redmadrobot.evnovel.ui.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.EditText
import ru.platius.mobile.R

/**
 * EditText that can move the cursor to the end of the text when focused.
 */
open class FocusableEditText(context: Context, attrs: AttributeSet?) : EditText(context, attrs) {

    private var selectAllOnFocus = false

    init {
        readAttributes(context, attrs)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.FocusableEditText, 0, 0).apply {
            try {
                // The flag sits at index 0 of the FocusableEditText styleable and stays false when
                // the attribute is absent.
                selectAllOnFocus = getBoolean(
                    0,
                    selectAllOnFocus
                )
            } finally {
                recycle()
            }
        }
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        if (focused && selectAllOnFocus) {
            // Posting runs the selection after the current focus change completes;
            // setSelection(length) sets a collapsed cursor, so "hello" gets index 5, and nothing
            // is selected.
            post { text.length.let(this::setSelection) }
        }
    }
}
