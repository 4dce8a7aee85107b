/*
 * Marks a Location as "no fix" by its provider string, and lets callers test for that mark.
 */
package app.screen.presenter

import android.location.Location

private const val EMPTY_PROVIDER = "empty"

/** A location that stands for "no fix yet": the feed then loads without one. */
fun emptyLocation(): Location = Location(EMPTY_PROVIDER)

val Location.isEmpty: Boolean
    get() = provider == EMPTY_PROVIDER
