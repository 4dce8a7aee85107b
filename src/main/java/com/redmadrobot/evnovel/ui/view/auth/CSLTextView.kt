/*
 * Text view that adds a custom error state to its drawable state while erroneous is true, so
 * state-list drawables and colors can restyle it.
 */
package com.redmadrobot.evnovel.ui.view.auth

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import ru.platius.mobile.R

class CSLTextView(context: Context, attributeSet: AttributeSet?) : TextView(context, attributeSet) {

	var erroneous: Boolean = false
		set(value) {
			if (value == field) return
			field = value
			refreshDrawableState()
		}

	override fun onCreateDrawableState(extraSpace: Int): IntArray {
		return if (erroneous) {
			// One extra slot is reserved for the error state merged in below.
			val drawableState = super.onCreateDrawableState(extraSpace + 1)
			View.mergeDrawableStates(drawableState, errorStateSet)
			drawableState
		} else {
			super.onCreateDrawableState(extraSpace)
		}
	}

	companion object {
		private val errorStateSet = intArrayOf(R.attr.dsv_state_error)
	}
}
