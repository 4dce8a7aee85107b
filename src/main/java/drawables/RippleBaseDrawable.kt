/*
 * Subclasses only need to implement draw; the other abstract Drawable members are settled here, so
 * setAlpha or setColorFilter on this drawable leave the drawn shape unchanged.
 */
package drawables

import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * A drawable that only draws a shape (a ripple's mask): alpha and colour filter don't change it, and it is
 * translucent; subclasses draw the shape.
 */
abstract class RippleBaseDrawable : Drawable() {

    override fun setAlpha(alpha: Int) = Unit

    override fun setColorFilter(colorFilter: ColorFilter?) = Unit

    @Suppress("OVERRIDE_DEPRECATION")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
