/*
 * Receives a stamp bitmap loaded by Glide, then sets the ring color on the ProgressCircleImage and
 * hands the bitmap to its BitmapImage.
 */
package app.ui.delegates

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.redmadrobot.plazius.ui.view.ty.ProgressCircleImage
import app.icons.BitmapImage
import ru.platius.mobile.R

class StampImageTarget(private val image: ProgressCircleImage, private val context: Context, private val bitmapImage: BitmapImage) : SimpleTarget<Bitmap>() {

    /**
     * Runs only when a load succeeds; until then the image keeps the placeholders set before
     * loading.
     */
    override fun onResourceReady(resource: Bitmap, glideAnimation: GlideAnimation<in Bitmap>?) {
        val color = context.resources.getString(R.color.stamps_view_pager_ring)
        image.setColor(color)
        bitmapImage.setBitmap(resource)
    }
}
