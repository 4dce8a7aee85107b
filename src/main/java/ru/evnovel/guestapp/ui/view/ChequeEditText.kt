/*
 * Text field for an eight-character cheque code entered through an input-mask watcher built from a
 * string resource. Each change clears the error flags and recolors the '#' separator. Once eight
 * characters have been extracted, the code is reported as the first four and last four joined by
 * '#'. Two error states are separate: erroneous adds a custom drawable state, while
 * toggleErrorState switches the text and separator color. A styled boolean attribute makes the
 * field forward the back key to its activity and ignore the Done action.
 */
package ru.evnovel.guestapp.ui.view

import android.content.Context
import android.content.res.TypedArray
import android.text.Editable
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText

import app.rx2.findActivity as activity
import app.rx2.getViewColor as viewColor
import app.widget2.EmptyTextChangeListener
import com.redmadrobot.inputmask.MaskedTextChangedListener as MaskTextWatcher
import app.styleable.StyleableIds

import ru.platius.mobile.R

class ChequeEditText : EditText {

    private val mask by lazy { context.getString(R.string.cheque_mask_x) }

    /**
     * Sets the text and '#' colors; it does not affect the drawable state driven by erroneous.
     */
    private var isErrorState: Boolean = false

    /**
     * The setter skips equal values, so the drawable state is refreshed only on an actual change.
     */
    var erroneous: Boolean = false
        set(value) {
            if (value == field) return
            field = value
            refreshDrawableState()
        }

    /**
     * Read while the object is being built, after the superclass has applied XML attributes, so it
     * holds the color set in the layout.
     */
    private val defaultTextColor = currentTextColor

    private val errorTextColor by lazy {
        viewColor(R.color.x_red)
    }

    private var shouldInterceptBack = false

    /**
     * Holds the last complete formatted code; shorter or cleared input does not reset it.
     */
    internal var lastValidText: String? = null

    var onInputCodeListener: ((String) -> Unit)? = null

    var onTextChangedListener: (() -> Unit)? = null

    var onFocusChangeListener: ((Boolean) -> Unit)? = null

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(attrs)
    }

    fun init(attrs: AttributeSet?) {

        val cachedMask = mask

        addTextChangedListener(object : MaskTextWatcher(
            mask = cachedMask,
            keepHidden = true,
            editText = this@ChequeEditText,
            textWatcher = null,
            rawValueChangeListener = object : EmptyTextChangeListener() {

                var previousExtractedValue = ""

                override fun onTextChanged(
                    isComplete: Boolean,
                    extractedValue: String
                ) {
                    // Every edit drops the error drawable state, so an error set from outside
                    // lasts only until the next keystroke.
                    erroneous = false

                    // Only a complete value is formatted; for example "12345678" becomes
                    // "1234#5678".
                    if (extractedValue.length == 8) {
                        val formattedCode =
                            extractedValue.slice(0..3) + "#" + extractedValue.slice(4..7)

                        // previousExtractedValue starts empty, so the first complete code always
                        // fires; the listener does not fire again while the same code is
                        // re-extracted.
                        if (previousExtractedValue != extractedValue) {
                            onInputCodeListener?.invoke(formattedCode)
                        }

                        lastValidText = formattedCode
                    }

                    previousExtractedValue = extractedValue

                    onTextChangedListener?.invoke()
                }
            }
        ) {

            override fun afterTextChanged(editable: Editable?) {
                super.afterTextChanged(editable)
                // Resets the text color to default on every change, which also re-runs the span
                // logic.
                toggleErrorState(false)
                addSpanToHash(editable)
            }

            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                super.onFocusChange(v, hasFocus)
                onFocusChangeListener?.invoke(hasFocus)
            }
        })
        gravity = Gravity.CENTER

        if (attrs != null) {
            var typedArray: TypedArray? = null
            try {
                typedArray = context.obtainStyledAttributes(attrs, StyleableIds.ChequeEditText)
                // Index 1 of the styleable array turns on back-key and Done interception; it
                // defaults to false when absent.
                shouldInterceptBack = typedArray.getBoolean(1, false)
            } finally {
                typedArray?.recycle()
            }
        }

    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val drawableState: IntArray
        if (erroneous) {
            // One extra slot is requested so STATE_ERROR can be merged into the array the
            // superclass returns.
            drawableState = mergeDrawableStates(super.onCreateDrawableState(extraSpace + 1),
                STATE_ERROR
            )
        } else {
            drawableState = super.onCreateDrawableState(extraSpace)
        }
        return drawableState
    }

    override fun onEditorAction(actionCode: Int) {
        // Done is ignored entirely when interception is on, so the keyboard's default Done
        // handling does not run.
        if (shouldInterceptBack && actionCode == EditorInfo.IME_ACTION_DONE) return
        super.onEditorAction(actionCode)
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the key-up of back is forwarded to the activity; the event still goes on to the
        // superclass afterwards.
        if (shouldInterceptBack && keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
            context.activity()?.onBackPressed()
        }

        return super.onKeyPreIme(keyCode, event)
    }

    fun toggleErrorState(erroneous: Boolean) {
        isErrorState = erroneous
        setTextColor(if (erroneous) errorTextColor else defaultTextColor)
        addSpanToHash(text)
    }

    internal fun addSpanToHash(spannable: Spannable?): Spannable? {
        spannable?.let {
            // Only the first '#' is colored; with "1234#5678" the span covers index 4 to 5.
            val charIndex = spannable.indexOf('#')
            if (charIndex == -1) {
                spannable.removeSpan(hashColorSpan)
            } else {
                spannable.removeSpan(hashColorSpan)
                spannable.setSpan(hashColorSpan, charIndex, charIndex + 1, 0)
            }
        }

        return spannable
    }

    private val hashColorSpan: ForegroundColorSpan
        get() = ForegroundColorSpan(if (isErrorState) errorTextColor else defaultTextColor)

    /**
     * Empty text passes through the mask watcher, which clears the error flags but leaves
     * lastValidText unchanged.
     */
    fun clear() = setText("")

    companion object {

        private val STATE_ERROR = intArrayOf(R.attr.cet_erroneous)
    }

}
