/*
 * A span that always draws the drawable passed in, using the given alignment.
 */
package drawablespan

import android.graphics.drawable.Drawable

internal class SimpleDrawableSpan(private val mDrawable: Drawable, alignment: Int) : DrawableSpan(alignment) {

    override fun createDrawable() = mDrawable
}
