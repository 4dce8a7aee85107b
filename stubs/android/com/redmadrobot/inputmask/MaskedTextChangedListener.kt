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
        format: String,
        private val autocomplete: Boolean,
        private val field: EditText,
        private val listener: TextWatcher?,
        private val valueListener: ValueListener?
) : TextWatcher, View.OnFocusChangeListener {

    interface ValueListener {
        fun onTextChanged(maskFilled: Boolean, extractedValue: String)
    }

    private val mask = Mask(format)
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
