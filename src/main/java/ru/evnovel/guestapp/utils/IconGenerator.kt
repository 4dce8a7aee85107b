/*
 * Renders any view into a bitmap. setContentView puts the view inside a RotationLayout, which sits
 * in a fixed LinearLayout container. makeIcon then measures, lays out and draws that container
 * into a new transparent ARGB_8888 bitmap. Call setContentView before makeIcon; each call replaces
 * the one content view held.
 */
package ru.evnovel.guestapp.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import ru.evnovel.guestapp.ui.view.RotationLayout

class IconGenerator(context: Context) {
    private val containerLayout: LinearLayout = LinearLayout(context)
    private val rotationLayout: RotationLayout = RotationLayout(context)
    private var contentLayout: View? = null

    init {
        containerLayout.removeAllViews()
        containerLayout.addView(rotationLayout)
    }

    /**
     * Measures with no size limits, so the bitmap takes the content's natural size; a zero
     * measured width or height makes createBitmap throw.
     */
    fun makeIcon(): Bitmap {
        containerLayout.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        containerLayout.layout(
            0,
            0,
            containerLayout.measuredWidth,
            containerLayout.measuredHeight
        )
        val r = Bitmap.createBitmap(
            containerLayout.measuredWidth,
            containerLayout.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        r.eraseColor(Color.TRANSPARENT)
        containerLayout.draw(Canvas(r))
        return r
    }

    fun setContentView(contentView: View) {
        rotationLayout.removeAllViews()
        rotationLayout.addView(contentView)
        contentLayout = contentView
    }
}
