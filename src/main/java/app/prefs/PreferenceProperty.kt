package app.prefs

import android.content.SharedPreferences

abstract class PreferenceProperty<T>(val name: String) {
	/**
	 * This method should read corresponding value from shared preferences or, if it's absent, return default one.
	 */
	abstract fun read(value: T? = null): T

	/**
	 * Changes are committed with apply, so they are written asynchronously and a read right after
	 * sees the in-memory value.
	 */
	protected fun edit(editor: SharedPreferences.Editor.() -> Unit) {
		val edit = preferences.edit()
		edit.editor()
		edit.apply()
	}

	protected val preferences: SharedPreferences
		get() = SecurePrefs.preferences
}
