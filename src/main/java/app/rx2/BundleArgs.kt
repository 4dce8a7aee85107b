/*
 * Extension functions that store optional ints and collections of Serializable values in a Bundle
 * or Intent. Each collection is flattened into one size entry under key_size and one entry per
 * element under key_index_N. The readers rebuild the collection from those entries, so a
 * collection must be read back with the same key. A missing size entry or a failed cast yields an
 * empty collection.
 */
package app.rx2

import android.content.Intent
import android.os.Bundle
import timber.log.Timber
import java.io.Serializable

fun Bundle.putIntOrRemove(key: String?, value: Int?) {
    if (value != null) putInt(key, value) else remove(key)
}

/**
 * Checks containsKey first because getInt returns 0 for an absent key, so a stored 0 and a missing
 * key would otherwise look the same.
 */
fun Bundle.getIntOrNull(key: String): Int? {
    return if (containsKey(key)) getInt(key) else null
}

fun <T : Serializable> Intent.putListExtra(key: String, list: List<T>) {
    putExtra("${key}_size", list.size)
    list.forEachIndexed { i, item -> putExtra("${key}_index_$i", item) }
}

fun <T> Intent.getListExtra(key: String): List<T> {
    val size = getIntExtra("${key}_size", -1)
    // A size of -1 means no size entry was written; a stored size of 0 also ends empty, because
    // the loop never runs.
    if (size == -1) return emptyList()
    val list = mutableListOf<T>()
    try {
        (0 until size).forEach { i -> list.add(getSerializableExtra("${key}_index_$i") as T) }
    } catch (e: Exception) {
        Timber.tag("BundleUtils").e(e)
        return emptyList()
    }
    return list.toList()
}

fun <T : Serializable> Bundle.putSerializableList(key: String, list: List<T>) {
    putInt("${key}_size", list.size)
    list.forEachIndexed { i, item -> putSerializable("${key}_index_$i", item) }
}

fun <T> Bundle.getSerializableList(key: String): List<T> {
    val size = getInt("${key}_size", -1)
    if (size == -1) return emptyList()
    val list = mutableListOf<T>()
    try {
        (0 until size).forEach { i ->  list.add(getSerializable("${key}_index_$i") as T) }
    } catch (e: Exception) {
        Timber.tag("BundleUtils").e(e)
        return emptyList()
    }
    return list.toList()
}

fun <T : Serializable> Intent.putSetExtra(key: String, set: Set<T>) {
    putExtra("${key}_size", set.size)
    set.forEachIndexed { i, item -> putExtra("${key}_index_$i", item) }
}

fun <T> Intent.getSetExtra(key: String): Set<T> {
    val size = getIntExtra("${key}_size", -1)
    if (size == -1) return emptySet()
    val set = mutableSetOf<T>()
    try {
        (0 until size).forEach { i -> set.add(getSerializableExtra("${key}_index_$i") as T) }
    } catch (e: Exception) {
        Timber.tag("BundleUtils").e(e)
        return emptySet()
    }
    return set.toSet()
}
