/*
 * Wraps a ConcurrentHashMap as a keyed cache. Values are stored one at a time with put, or as a
 * list with putList. Reads return one value, the key set or a snapshot list of the values.
 */
package ru.evnovel.guestapp.storage

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KProperty1

class DataCache<K, V> {

    /**
     * Thread safe data cache
     */
    private val data = ConcurrentHashMap<K, V>()

    fun clear() {
        data.clear()
    }

    fun get(key: K): V? {
        return data[key]
    }

    fun getAllKeys(): Set<K> {
        return data.keys
    }

    fun getAllasList(): List<V> {
        return data.values.toList()
    }

    fun put(key: K, value: V) {
        data[key] = value
    }

    /**
     * Each element's key is read through kProperty. A later element with the same key replaces an
     * earlier one.
     */
    fun putList(kProperty: KProperty1<V, K>, it: List<V>) {
        it.forEach {
            this.data[kProperty.get(it)] = it
        }
    }

    fun remove(key: K): Boolean? {
        return if (data.containsKey(key)) {
            data.remove(key)
            true
        } else false
    }

    fun size(): Int {
        return data.values.size
    }
}
