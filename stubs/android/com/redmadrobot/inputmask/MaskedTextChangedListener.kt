// Stand-in for the input-mask library's com.redmadrobot.inputmask.MaskedTextChangedListener (not
// served by any registry): keeps an EditText's text in the shape of a mask and reports the value
// typed into the mask's slots. Only what the app calls: the 5-argument constructor, the
// ValueListener, and its use as TextWatcher and focus listener.
package com.redmadrobot.inputmask

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

open class MaskedTextChangedListener(
        mask: String,
        keepHidden: Boolean,
        editText: EditText,
        textWatcher: TextWatcher?,
        rawValueChangeListener: ValueListener?
) : TextWatcher, View.OnFocusChangeListener {

    // The parameters are named as ChequeEditText passes them (its import calls this class MaskTextWatcher);
    // the others pass them in this order.
    private val autocomplete = keepHidden
    private val field = editText
    private val listener = textWatcher
    private val valueListener = rawValueChangeListener

    interface ValueListener {
        fun onTextChanged(maskFilled: Boolean, extractedValue: String)
    }

    private val mask = Mask(mask)
    private var deleting = false
    private var formatting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        listener?.beforeTextChanged(s, start, count, after)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        deleting = before > 0 && count == 0
        listener?.onTextChanged(s, start, before, count)
    }

    override fun afterTextChanged(edit: Editable?) {
        if (formatting || edit == null) return
        val result = mask.apply(edit.toString(), autocomplete && !deleting)
        if (result.formattedText != edit.toString()) {
            formatting = true
            field.setText(result.formattedText)
            // The caret always goes to the end, wherever the edit was made; the library keeps it
            // at the edited spot.
            field.setSelection(result.formattedText.length)
            formatting = false
        }
        listener?.afterTextChanged(field.text)
        valueListener?.onTextChanged(result.complete, result.extractedValue)
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus && autocomplete && field.text.isEmpty()) {
            val result = mask.apply("", true)
            formatting = true
            field.setText(result.formattedText)
            field.setSelection(result.formattedText.length)
            formatting = false
            valueListener?.onTextChanged(result.complete, result.extractedValue)
        }
    }
}
