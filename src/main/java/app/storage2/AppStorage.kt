/*
 * Process-wide holder for a Gson instance and a private SharedPreferences file named
 * "preferences". Call init before reading either lateinit property, or access throws.
 */
package app.storage2

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

/**
 * Class to store lightweight data via [SharedPreferences].
 */
object AppStorage {

    lateinit var gson: Gson

    fun init(gson: Gson, context: Context) {
        this.gson = gson
        preferences = context.getSharedPreferences(
            "preferences",
            Context.MODE_PRIVATE
        )
    }

    lateinit var preferences: SharedPreferences
}
