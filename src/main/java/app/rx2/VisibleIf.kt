/*
 * Two spellings over setVisibleIf: a function call and a property.
 */
package app.rx2

import android.view.View

/**
 * `view.visibleIf(condition)` and `view.visibleIf = condition`: ViewExtensionsKt's setVisibleIf
 * (VISIBLE when true, GONE when false) under its callers' name; read, it tells whether the view is
 * VISIBLE.
 */
fun View.visibleIf(isVisible: Boolean) = setVisibleIf(isVisible)

/**
 * Reads false for INVISIBLE as well as for GONE.
 */
var View.visibleIf: Boolean
    get() = visibility == View.VISIBLE
    set(value) = setVisibleIf(value)
