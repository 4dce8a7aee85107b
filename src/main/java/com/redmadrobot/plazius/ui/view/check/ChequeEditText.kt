/*
 * Provides an input field for a check code that applies a mask while typing, reports each
 * completed code and can show an error state. A mask watcher rewrites the text using the mask from
 * resources and passes the raw extracted value to an inner listener. That listener clears the
 * error, turns a full 8-character value into four characters, '#', four characters, reports it
 * once per new value, and then signals every change. After each edit, and once for the hint, the
 * '#' gets a colored span. The erroneous flag feeds onCreateDrawableState so selectors can react
 * to cet_erroneous, and dismissOnDone from XML changes how Done and Back are handled.
 */
package com.redmadrobot.plazius.ui.view.check

import android.content.Context
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText

import app.rx2.findActivity as getActivity
import app.rx2.getViewColor
import app.widget2.EmptyTextChangeListener
import com.redmadrobot.inputmask.MaskedTextChangedListener as TextMaskWatcher

import ru.platius.mobile.R

/**
 * Текстовое поле для ввода кода чека.
 *
 * Код чека выглядит следующим образом:
 *
 * `9659#7222`
 *
 * В дополнение к этому подсвечивается символ '#'.
 */
class ChequeEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : EditText(context, attrs, defStyleAttr) {
    
    /**
     * This is resolved on first use, which is when init builds the watcher.
     */
    private val mask: String by lazy {
        context.getString(R.string.scanner_cheque_mask)
    }
    
    /**
     * One span object is reused, so highlightHash can remove it from its old position before
     * setting it at the new one.
     */
    private val hashColorSpan by lazy {
        ForegroundColorSpan(getViewColor(R.color.main_pay_screen_hint_color))
    }
    
    /**
     * This receives the formatted code: a raw value of 96597222 arrives as 9659#7222.
     */
    var onInputCodeListener: ((String) -> Unit)? = null
    var onTextChangedListener: (() -> Unit)? = null
    
    /**
     * The value is read from the XML attribute at index 1. When true, Done is swallowed and Back
     * is forwarded to the activity.
     */
    private var dismissOnDone = false
    
    /**
     * Ошибочное состояние.
     * Ошибочность введённого кода
     */
    var erroneous = false
        set(value) {
            // Onle a real change triggers a refresh, so onTextChanged can reset the flag on every
            // keystroke without redrawing each time.
            if (value == field) return
            field = value
            refreshDrawableState()
        }
    
    init {
        addTextChangedListener(
            object : TextMaskWatcher(
                mask,
                true,
                this,
                null,
                object : EmptyTextChangeListener() {
                    // This remembers the previous raw value, so a completed code is reported only
                    // when it differs from the last value seen.
                    private var previousCode = ""
                    override fun onTextChanged(isEdited: Boolean, extractedValue: String) {
                        // Any edit clears the error, so an error set after a bad code lasts only
                        // until the next change.
                        erroneous = false
                        // Only a full 8-character raw value counts as a code. Kotlin ranges are
                        // inclusive, so 0..3 and 4..7 take four characters each.
                        if (extractedValue.length == 8) {
                            val s = "${extractedValue.substring(0..3)}#${extractedValue.substring(4..7)}"
                            if (previousCode != extractedValue) onInputCodeListener?.invoke(s)
                        }
                        previousCode = extractedValue
                        onTextChangedListener?.invoke()
                    }
                }
            ) {
                // This runs after the mask has rewritten the text, so the span lands on the '#' in
                // its final position.
                override fun afterTextChanged(editable: Editable?) {
                    super.afterTextChanged(editable)
                    highlightHash(editable)
                }
            }
        )
        
        // The hint is highlighted once at construction; a hint set later is not highlighted.
        hint = highlightHash(SpannableString(hint))
        gravity = Gravity.START
        
        // Обработка доп. свойств из xml
        if (attrs != null) {
            val attributes = context.obtainStyledAttributes(attrs, R.styleable.ChequeEditText)
            try {
                dismissOnDone = attributes.getBoolean(1, false)
            } finally {
                attributes.recycle()
            }
        }
    }
    
    /**
     * The shared span is removed first and then placed on the first '#' only; text without '#'
     * ends up with no span. The argument is returned so the call can be used inline, as for the
     * hint.
     */
    private fun highlightHash(spannable: Spannable?): Spannable? {
        spannable?.apply {
            val hashPos = indexOf('#')
            if (hashPos == -1) {
                removeSpan(hashColorSpan)
            } else {
                removeSpan(hashColorSpan)
                setSpan(hashColorSpan, hashPos, hashPos + 1, 0)
            }
        }
        return spannable
    }
    
    /**
     * Очистить текст.
     */
    fun clear() {
        setText("")
    }
    
    /**
     * extraSpace is raised by one to make room for the custom state that is merged in.
     */
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val drawableState = if (erroneous) {
            val drawableState = super.onCreateDrawableState(extraSpace + 1)
            View.mergeDrawableStates(drawableState, ERRONEOUS_STATE_SET)
            drawableState
        } else {
            super.onCreateDrawableState(extraSpace)
        }
        
        return drawableState
    }
    
    override fun onEditorAction(actionCode: Int) {
        // Returning early keeps the base TextView handling of Done from running.
        if (dismissOnDone && EditorInfo.IME_ACTION_DONE == actionCode) {
            return
        }
        super.onEditorAction(actionCode)
    }
    
    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is seen here before the keyboard consumes it; on key release the activity's back
        // handling runs, and the event still goes on to super.
        if (dismissOnDone && keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
            context.getActivity()?.onBackPressed()
        }
        return super.onKeyPreIme(keyCode, event)
    }
    
    /**
     * Установить ошибочное состояние.
     *
     * @param isError Есть ли ошибка (неверно введенный код чека)
     */
    fun setErrorState(isError: Boolean) {
        erroneous = isError
    }
    
    companion object {
        private val ERRONEOUS_STATE_SET = intArrayOf(R.attr.cet_erroneous)
    }
}
