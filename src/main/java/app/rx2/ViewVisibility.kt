/*
 * Argument-first forms of the view extensions makeVisible, makeGone and makeInvisible; each only
 * delegates.
 */
package app.rx2

import android.view.View

/**
 * [makeVisible], [makeGone] and [makeInvisible] with the view passed in, the form some screens call
 * (`makeGone(errorView)`).
 */
fun makeVisible(view: View) = view.makeVisible()

fun makeGone(view: View) = view.makeGone()

fun makeInvisible(view: View) = view.makeInvisible()
