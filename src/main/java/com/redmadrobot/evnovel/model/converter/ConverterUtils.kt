/*
 * Checks and converts nullable wire-model fields. Required values go through getOrDie or
 * nonEmptyOrDie, which throw XException.ConvertException. Optional parts use convertTo, where an
 * absent part stays null, or convertOrNull and runSafe, where a failure becomes null. Lists use
 * mapNotNullConverting, which drops failing elements one at a time. Only ConvertException is
 * caught here, so any other exception thrown by a conversion still propagates.
 */
package com.redmadrobot.evnovel.model.converter

import ru.evnovel.guestapp.exception.XException
import timber.log.Timber

/**
 * The converters' checks of the wire models: a required field that is absent fails the conversion
 * with [XException.ConvertException], whose message names the field by the label given.
 */
fun <T> T?.getOrDie(fieldName: String): T =
    this ?: throw XException.ConvertException("$fieldName must not be null")

/**
 * Both forms would have the same JVM signature (value, name), so this one gets its own JVM name;
 * getOrDie(null, "id") throws "id must not be null".
 */
@JvmName("getValueOrDie")
fun <T> getOrDie(value: T?, fieldName: String): T = value.getOrDie(fieldName)

/**
 * A required list that must also hold at least one element.
 */
fun <T : Collection<*>> T?.nonEmptyOrDie(fieldName: String): T {
    val value = getOrDie(fieldName)
    // A null list has already failed above with the null message; only an empty list reaches this
    // check.
    if (value.isEmpty()) throw XException.ConvertException("$fieldName must not be empty")
    return value
}

fun <T> List<T>?.getOrEmpty(): List<T> = this ?: emptyList()

fun <T : Any> T?.getOrDefault(default: T): T = this ?: default

/**
 * Converts an optional part: an absent part stays null, a failing conversion still fails.
 */
inline fun <T : Any, R> T?.convertTo(convert: (T) -> R): R? = this?.let(convert)

/**
 * Converts an optional part: a conversion failure is logged and gives null.
 */
inline fun <T, R> T.convertOrNull(convert: (T) -> R): R? = runSafe(convert)

/**
 * Runs a conversion; a [XException.ConvertException] is logged and gives null.
 */
inline fun <T, R> T.runSafe(convert: T.() -> R): R? =
    try {
        convert()
    } catch (e: XException.ConvertException) {
        Timber.d(e)
        null
    }

/**
 * Converts each element; elements that convert to null or fail to convert are left out (a
 * failure is logged under [tag]), so one bad element never fails the list.
 */
inline fun <T, R : Any> Iterable<T>.mapNotNullConverting(tag: String? = null, convert: (T) -> R?): List<R> =
    mapNotNull {
        try {
            convert(it)
        } catch (e: XException.ConvertException) {
            (if (tag != null) Timber.tag(tag) else Timber.asTree()).d(e)
            null
        }
    }
