/*
 * Resizes a view to a fraction of the screen width, keeping its height.
 */
package ru.evnovel.guestapp.utils.recycler

import android.view.View
import android.widget.FrameLayout
import app.rx2.getScreenWidth

fun View.applyCardWidth(widthFraction: Float = 0.8f) {
    // The default 0.8 on a 1080-wide screen gives 864.
    val width = (context.getScreenWidth() * widthFraction).toInt()
    val height = layoutParams.height
    layoutParams = FrameLayout.LayoutParams(width, height)
}
