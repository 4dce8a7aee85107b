/*
 * Base map from view keys to values, where subclasses define releaseKey to undo each value's
 * effect before removing it. Keys are a view's hash code as text, and a null view gives the key
 * "null".
 */
package viewanimation

import android.view.View

abstract class ViewKeyedCache<T> internal constructor() {

    private val entries: HashMap<String, T> = HashMap()

    abstract fun releaseKey(key: String?)

    fun releaseView(view: View?) {
        val key = keyFor(view)
        releaseKey(key)
    }

    fun hasView(view: View?): Boolean {
        val key = keyFor(view)
        return hasKey(key)
    }

    fun hasKey(key: String?): Boolean {
        return entries.containsKey(key)
    }

    operator fun get(key: String?): T? {
        return entries[key]
    }

    protected fun keyFor(view: View?): String {
        return view?.hashCode().toString()
    }

    protected fun entries(): HashMap<String, T> {
        return entries
    }

    fun removeView(view: View?) {
        val key = keyFor(view)
        removeKey(key)
    }

    /**
     * Removes the entry without releasing it, unlike releaseKey.
     */
    fun removeKey(key: String?) {
        entries.remove(key)
    }
}
