/*
 * Keeps single typed values in one SharedPreferences file shared by all repositories. The base
 * class handles presence and removal; each subclass says only how its type is read and written,
 * with objects stored as Gson JSON. init must run before any get or set, and two repositories with
 * the same key share one slot.
 */
package repository

import android.content.SharedPreferences
import com.google.gson.Gson
import org.joda.time.DateTime

/**
 * One value kept under its key in the app's SharedPreferences. get returns the default while
 * nothing is stored; set(null) removes the value. PersistentStorageImpl calls init before any
 * repository is read.
 */
abstract class ValueRepository<T : Any>(private val key: String) {

    /**
     * contains is checked first so a stored false, 0 or epoch is told apart from nothing stored:
     * IntRepository(k).get(5) gives 5 while empty, 0 after set(0), and 5 again after set(null).
     */
    fun get(default: T?): T? = if (preferences.contains(key)) read(preferences, key) else default

    fun set(value: T?) {
        val editor = preferences.edit()
        if (value == null) editor.remove(key) else write(editor, key, value)
        // apply updates the in-memory map at once and writes to disk in the background, so a
        // following get already sees the new value.
        editor.apply()
    }

    protected abstract fun read(preferences: SharedPreferences, key: String): T?

    protected abstract fun write(editor: SharedPreferences.Editor, key: String, value: T)

    companion object {
        // lateinit, so any get or set before init throws UninitializedPropertyAccessException.
        private lateinit var preferences: SharedPreferences
        internal lateinit var gson: Gson

        fun init(preferences: SharedPreferences, gson: Gson) {
            this.preferences = preferences
            this.gson = gson
        }
    }
}

class BooleanRepository(key: String) : ValueRepository<Boolean>(key) {
    override fun read(preferences: SharedPreferences, key: String) = preferences.getBoolean(key, false)
    override fun write(editor: SharedPreferences.Editor, key: String, value: Boolean) {
        editor.putBoolean(key, value)
    }
}

class IntRepository(key: String) : ValueRepository<Int>(key) {
    override fun read(preferences: SharedPreferences, key: String) = preferences.getInt(key, 0)
    override fun write(editor: SharedPreferences.Editor, key: String, value: Int) {
        editor.putInt(key, value)
    }
}

class StringRepository(key: String) : ValueRepository<String>(key) {
    override fun read(preferences: SharedPreferences, key: String): String? = preferences.getString(key, null)
    override fun write(editor: SharedPreferences.Editor, key: String, value: String) {
        editor.putString(key, value)
    }
}

/** Kept as milliseconds since the epoch. */
class DateRepository(key: String) : ValueRepository<DateTime>(key) {
    /**
     * Only the millis are kept, so a DateTime read back is in the default time zone, whatever zone
     * it was saved in.
     */
    override fun read(preferences: SharedPreferences, key: String) = DateTime(preferences.getLong(key, 0))
    override fun write(editor: SharedPreferences.Editor, key: String, value: DateTime) {
        editor.putLong(key, value.millis)
    }
}

/** Kept as JSON, read back as clazz. */
class ObjectRepository<T : Any>(key: String, private val clazz: Class<T>) : ValueRepository<T>(key) {
    override fun read(preferences: SharedPreferences, key: String): T? =
        preferences.getString(key, null)?.let { gson.fromJson(it, clazz) }

    override fun write(editor: SharedPreferences.Editor, key: String, value: T) {
        editor.putString(key, gson.toJson(value))
    }
}
