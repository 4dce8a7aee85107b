package com.redmadrobot.plazius.ui.view.check

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.rx2.DimenUtils
import ru.platius.mobile.R

/**
 * Row of tips choices: the predefined sums, then the custom sum in the last slot
 * ([CUSTOM_POSITION]). One slot is selected at a time; a tap on another slot reports its position.
 */
class TipsPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** The slots' texts, in position order; the host writes the labels into them. */
    val tipsTextViewsArray: List<TextView> = List(SLOTS) { position ->
        TextView(context).apply {
            gravity = Gravity.CENTER
            val padding = DimenUtils.dpToPx(8)
            setPadding(padding, padding, padding, padding)
            setOnClickListener { select(position, notify = true) }
        }
    }

    private var onPositionChanged: ((Int) -> Unit)? = null

    var selectedPosition: Int = NO_POSITION
        private set

    init {
        orientation = HORIZONTAL
        tipsTextViewsArray.forEach { addView(it, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)) }
        render()
    }

    fun setOnPositionChangedListener(listener: (Int) -> Unit) {
        onPositionChanged = listener
    }

    /** Selects a slot without reporting it (the state the check was opened with). */
    fun setInitPosition(position: Int) {
        select(position, notify = false)
    }

    private fun select(position: Int, notify: Boolean) {
        if (position !in tipsTextViewsArray.indices || position == selectedPosition) return
        selectedPosition = position
        render()
        if (notify) onPositionChanged?.invoke(position)
    }

    private fun render() {
        tipsTextViewsArray.forEachIndexed { index, view ->
            val selected = index == selectedPosition
            view.setBackgroundColor(ContextCompat.getColor(context, if (selected) R.color.base_c1 else R.color.gray_one_hundred))
            view.setTextColor(ContextCompat.getColor(context, if (selected) R.color.white else R.color.x_black))
            view.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
        }
    }

    companion object {
        const val CUSTOM_POSITION = 3
        private const val SLOTS = CUSTOM_POSITION + 1
        private const val NO_POSITION = -1
    }
}
