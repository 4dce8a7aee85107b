/*
 * Gives the package's Intent list-extra functions under the other names callers use. putListExtra,
 * putList and writeExtra all store the list in the same way. getListExtra, getList and readExtra
 * all read it in the same way. The top-level Bundle.putList and Bundle.getList do the same for a
 * Bundle through the serializable-list helpers.
 */
package app.rx2

import android.content.Intent
import java.io.Serializable

/**
 * `BundleArgs.x(intent, ...)`: the list extras of BundleArgs.kt called through an object. Every
 * writer here stores the list as putListExtra does, and every reader reads it back as
 * getListExtra does, so any writer pairs with any reader under the same key.
 */
object BundleArgs {

    fun <T : Serializable> putListExtra(intent: Intent, key: String, list: List<T>) = intent.putListExtra(key, list)

    fun <T> getListExtra(intent: Intent, key: String): List<T> = intent.getListExtra(key)

    fun <T : Serializable> putList(intent: Intent, key: String, list: List<T>) = intent.putListExtra(key, list)

    fun <T> getList(intent: Intent, key: String): List<T> = intent.getListExtra(key)

    fun <T : Serializable> writeExtra(intent: Intent, key: String, list: List<T>) = intent.putListExtra(key, list)

    /** [T] is the list type the caller reads, e.g. `readExtra<List<GalleryItem>>(intent, key)`. */
    @Suppress("UNCHECKED_CAST")
    fun <T : List<*>> readExtra(intent: Intent, key: String): T = intent.getListExtra<Any?>(key) as T
}

/** Bundle twins of putSerializableList / getSerializableList under their callers' names. */
fun <T : Serializable> android.os.Bundle.putList(key: String, list: List<T>) = putSerializableList(key, list)

/**
 * Reads through getSerializableList, so it reads back what Bundle.putList stored under the same
 * key.
 */
fun <T> android.os.Bundle.getList(key: String): List<T> = getSerializableList(key)
