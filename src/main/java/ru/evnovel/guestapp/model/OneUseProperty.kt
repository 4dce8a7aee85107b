package ru.evnovel.guestapp.model

import kotlin.reflect.KProperty

/**
 * @param defaultValue Значение, возвращаемое при отсутствии установленного значения
 *
 * Свойство сначала возвращает установленное значение,
 * а потом ещё defaultValue, если не было установлено нового
 */
class OneUseProperty<T>(private val defaultValue: T) {
    /**
     * Starts at the default, so a read before any write yields defaultValue.
     */
    private var currentValue = defaultValue

    /**
     * Every read resets to the default: set 5, read 5, then the next read gives defaultValue.
     */
    operator fun getValue(thisRef: Any, property: KProperty<*>): T {
        val value = currentValue
        currentValue = defaultValue
        return value
    }

    operator fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        // A newer write replaces an unread value, which is then lost.
        currentValue = value
    }
}
