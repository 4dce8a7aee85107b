/*
 * Glide target that turns a loaded bitmap into a round logo. It scales the image so its shorter
 * side matches a dimension resource, crops the centre square, rounds it and stacks it between a
 * background and a border drawable. setResource drives this flow and calls scaleAndCropSquare. If
 * anything in that path throws, the original bitmap is shown with default rounding instead.
 */
package app.rx2

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.LayerDrawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.bumptech.glide.request.target.BitmapImageViewTarget
import ru.platius.mobile.R
import kotlin.math.max
import kotlin.math.roundToInt

class LogoImageTarget(target: ImageView, private val dimenRes: Int) : BitmapImageViewTarget(target) {

    private fun scaleAndCropSquare(bitmap: Bitmap, targetWidth: Int, targetHeight: Int): Bitmap {
        val width = bitmap.width
        val height = bitmap.height

        val matrix = Matrix()
        // Each axis is scaled on its own to its target; with the proportional targets from
        // setResource, the aspect ratio holds up to rounding.
        matrix.postScale(targetWidth.toFloat() / width, targetHeight.toFloat() / height)

        val scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false)

        // The crop side is the shorter target side, taken from the centre; e.g. a 150x100 scaled
        // bitmap gives min 100, cropX 25, cropY 0.
        val min = Math.min(targetWidth, targetHeight)

        val cropX = (scaledBitmap.width / 2) - (min / 2)
        val cropY = (scaledBitmap.height / 2) - (min / 2)

        val croppedBitmap = Bitmap.createBitmap(scaledBitmap, cropX, cropY, min, min)

        // Both the input and the intermediate bitmap are recycled, so the passed bitmap is
        // unusable afterwards; setResource passes a copy, which leaves the resource itself intact.
        bitmap.recycle()
        scaledBitmap.recycle()

        return croppedBitmap
    }

    override fun setResource(resource: Bitmap) {
        val context = getView().context
        val dimen = context.resources.getDimension(dimenRes)

        // Taking the larger ratio makes the shorter side equal dimen; e.g. dimen 100 and a 300x200
        // image give scale 0.5, targets 150x100 and a 100x100 result.
        val scale = Math.max(
            dimen / resource.width,
            dimen / resource.height
        )

        try {
            val mutableBitmap = resource.copy(resource.config, true)
            val scaledImage = scaleAndCropSquare(
                mutableBitmap,
                (resource.width * scale).roundToInt(),
                (resource.height * scale).roundToInt()
            )
            val bitmapDrawable = RoundedBitmapDrawableFactory.create(context.resources, scaledImage)
            bitmapDrawable.setAntiAlias(true)
            // A radius as large as the whole side exceeds half the side, so the square is drawn as
            // a circle.
            val radius = max(scaledImage.width.toFloat(), scaledImage.height.toFloat())
            bitmapDrawable.setCornerRadius(radius)
            val borderDrawable = ContextCompat.getDrawable(context, R.drawable.organization_logo_border)
            val backgroundDrawable = ContextCompat.getDrawable(context, R.drawable.background_organization_logo)
            // Layers are drawn back to front: background first, rounded logo in the middle, border
            // on top.
            val layerDrawable = LayerDrawable(arrayOf(backgroundDrawable, bitmapDrawable, borderDrawable))
            super.setDrawable(layerDrawable)
        } catch (e: java.lang.Exception) {
            val bitmapDrawable = RoundedBitmapDrawableFactory.create(context.resources, resource)
            super.setDrawable(bitmapDrawable)
        }
    }

}
