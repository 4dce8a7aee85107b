package com.redmadrobot.evnovel.ui.view.auth

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.EditText
import app.rx2.findActivity

class KeyboardHideDisabledEditText(context: Context, attributeSet: AttributeSet?) : EditText(context, attributeSet) {

	/**
	 * Every watcher added through this view is tracked here so clearTextWatchers can remove all of
	 * them.
	 */
	private val textWatchers: MutableList<TextWatcher> = mutableListOf()

	/** Set by disableKeyboardHide: Back then goes to the activity instead of hiding the keyboard. */
	private var keyboardHideDisabled = false

	fun disableKeyboardHide() {
		keyboardHideDisabled = true
	}

	fun clearTextWatchers() {
		textWatchers.forEach {
			super.removeTextChangedListener(it)
		}
		textWatchers.clear()
	}

	override fun addTextChangedListener(watcher: TextWatcher) {
		textWatchers.add(watcher)
		super.addTextChangedListener(watcher)
	}

	// Back pressed while the keyboard is shown goes to the activity instead of hiding the keyboard
	override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
		if (keyboardHideDisabled && keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_DOWN) {
			// If no activity is found, nothing happens.
			val activity = context.findActivity()
			activity?.onBackPressed()
			return true
		}
		// Any other event is passed on as usual.
		return super.onKeyPreIme(keyCode, event)
	}

	override fun removeTextChangedListener(watcher: TextWatcher) {
		textWatchers.remove(watcher)
		super.removeTextChangedListener(watcher)
	}

}
