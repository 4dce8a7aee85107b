package app.widget2

import w8.a_2

/**
 * Base with an empty callback so subclasses override only what they need.
 */
open class EmptyTextChangeListener : a_2.a_3 {
    override fun onTextChanged(maskFilled: Boolean, extractedValue: String) {
        /* no-op */
    }
}
