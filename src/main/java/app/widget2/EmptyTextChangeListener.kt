/*
 * Open ValueListener whose onTextChanged ignores both arguments; subclasses override it when they
 * need the values.
 */
package app.widget2

import com.redmadrobot.inputmask.MaskedTextChangedListener

open class EmptyTextChangeListener : MaskedTextChangedListener.ValueListener {
    override fun onTextChanged(maskFilled: Boolean, extractedValue: String) {
        /* no-op */
    }
}
