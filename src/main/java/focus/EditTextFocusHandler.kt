/*
 * A single-method contract: each implementer receives the MotionEvent and returns its consume
 * decision.
 */
package focus

import android.view.MotionEvent

/**
 * A screen with a text field that reacts to a tap outside the focused field; true consumes the
 * tap.
 */
interface EditTextFocusHandler {
    fun onEditTextLoseFocus(event: MotionEvent): Boolean
}
