/*
 * Small general helpers: an email format check using Android's built-in address pattern, a
 * one-element list builder, an identity function and null-check properties.
 */
package app.rx2

import android.util.Patterns

fun String.isValidEmail(): Boolean {
    return Patterns.EMAIL_ADDRESS.matcher(this).matches()
}

fun <T> singletonList(element: T) = listOf(element)

inline fun <T> identity(item: T) = item

inline val Any?.isNotNull get() = this != null

inline val Any?.isNull get() = this == null
