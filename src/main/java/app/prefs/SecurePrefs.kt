package app.prefs

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.securepreferences.SecurePreferences as SecureSharedPreferences

object SecurePrefs {
	lateinit var preferences: SharedPreferences
	lateinit var gson: Gson

	/**
	 * Must run before any PreferenceProperty is read or written, since both lateinit fields fail
	 * until set.
	 */
	fun init(gson: Gson, context: Context) {
		this.gson = gson
		// Any exception while creating the secure store selects the plain private file instead, so
		// data may be stored unencrypted.
		preferences = try {
			SecureSharedPreferences(
				context,
				"YOUR_SECURE_PREFS_PASSWORD",
				"ad_secure.xml"
			)
		} catch (e: Exception) {
			// Fall back to plain private preferences if the secure ones can't be created
			context.getSharedPreferences(
				"b1r3f9kr3nc7sf",
				Context.MODE_PRIVATE
			)
		}
	}
}
