/*
 * Nullable string preference; read falls back to its argument, and write applies the edit
 * asynchronously.
 */
package app.prefs

class StringPreference(name: String) : PreferenceProperty<String?>(name) {
	override fun read(value: String?): String? {
		return preferences.getString(name, value)
	}

	fun write(value: String?) {
		edit { putString(name, value) }
	}
}
