/*
 * Turns an organization image into a map pin bitmap: a larger one for the selected pin and a
 * smaller one for other pins. Both pin drawables load lazily on first use. Two ARGB_4444 output
 * bitmaps, sized to those drawables, are reused on every call, and one Canvas and one Matrix are
 * shared by both process methods. When the feature flag is on, a call draws a white circle, then
 * the image clipped to that circle, then a stroke ring, and finally the pin behind them all. The
 * returned bitmap is the shared instance, so the next call of the same kind overwrites it.
 */
package map.icons

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.TypedValue
import androidx.core.content.ContextCompat
import app.rx2.DimenUtils
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.plazius.model.bitmap_converter.MapIconsBitmapConverter
import java.io.IOException
import java.io.InputStream
import account.FeatureFlags
import ru.platius.mobile.R
import logging.Logger

class MapIconsBitmapGenerator constructor(
    context: Context,
    private val appConfigManager: FeatureFlags,
    private val crashReporter: CrashReporter
) : MapIconsBitmapConverter {

    private val selectedPinBitmapHolder: Lazy<Bitmap> =
        lazy { loadPinBitmap(context.resources, R.drawable.ic_pin_selected) }

    private val pinBitmapHolder: Lazy<Bitmap> =
        lazy { loadPinBitmap(context.resources, R.drawable.ic_pin) }

    /**
     * Sized from the selected pin, so creating it forces that drawable to load first.
     */
    private val bigBitmapHolder: Lazy<Bitmap> =
        lazy { Bitmap.createBitmap(selectedPinBitmap.width, selectedPinBitmap.height, Bitmap.Config.ARGB_4444) }

    private val smallBitmapHolder: Lazy<Bitmap> =
        lazy { Bitmap.createBitmap(pinBitmap.width, pinBitmap.height, Bitmap.Config.ARGB_4444) }

    /**
     * Shared by processActive and processPassive, so their calls must not overlap.
     */
    private val canvas = Canvas()
    private val transform = Matrix()

    private val overlayPaint = Paint().apply {
        flags = Paint.FILTER_BITMAP_FLAG
        // DST_OVER paints the source behind pixels already present, so the pin ends up under the
        // circle and icon.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
    }

    private val maskPaint = Paint().apply {
        flags = Paint.FILTER_BITMAP_FLAG
        // SRC_IN keeps the source only where the destination has alpha, which clips the image to
        // the white circle drawn just before it.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    }

    private val bgPaint = Paint().apply {
        color = Color.WHITE
    }

    private val strokePaint = Paint().apply {
        strokeWidth = 1.mdpToPx()
        style = Paint.Style.STROKE
        color = ContextCompat.getColor(context, R.color.organization_icon_decoration)
    }

    /**
     * Values in dp are converted to px. The circle centre is offset plus half the size: for the
     * small pin, 10+15 = 25 dp from the left and 5+15 = 20 dp from the top.
     */
    private val smallPinCenterX = 10.mdpToPx()
    private val smallPinCenterY = 5.mdpToPx()
    private val smallPinSize = 30.mdpToPx()
    private val bigPinCenterX = 11.mdpToPx()
    private val bigPinCenterY = 8.mdpToPx()
    private val bigPinSize = 60.mdpToPx()

    private val selectedPinBitmap: Bitmap
        get() = selectedPinBitmapHolder.value

    private val pinBitmap: Bitmap
        get() = pinBitmapHolder.value

    private val bigBitmap: Bitmap
        get() = bigBitmapHolder.value

    private val smallBitmap: Bitmap
        get() = smallBitmapHolder.value

    /**
     * The TypedValue filled by openRawResource lets decodeResourceStream apply the resource
     * density. Decode or close failures are logged and reported along with their cause. A failed
     * decode then throws IllegalStateException, which propagates out of the lazy initializer.
     */
    private fun loadPinBitmap(resources: Resources, id: Int): Bitmap {
        var bitmap: Bitmap? = null
        var inputStream: InputStream? = null

        try {
            val value = TypedValue()
            inputStream = resources.openRawResource(id, value)

            bitmap =
                BitmapFactory.decodeResourceStream(resources, value, inputStream, null, null)
        } catch (e: Exception) {
            Logger.tag(TAG).d(e)
            crashReporter.recordException(e)

            e.cause?.let { cause -> crashReporter.recordException(cause) }
        } finally {
            try {
                inputStream?.close()
            } catch (e: IOException) {
                Logger.tag(TAG).d(e)
                crashReporter.recordException(e)

                e.cause?.let { cause -> crashReporter.recordException(cause) }
            }
        }

        return bitmap ?: throw IllegalStateException("bitmap is null")
    }

    override fun processActive(rBitmap: Bitmap): Bitmap {
        // Clears the previous result, because the bitmap is reused.
        bigBitmap.eraseColor(Color.TRANSPARENT)
        transform.reset()
        canvas.setBitmap(bigBitmap)

        if (appConfigManager.showPinWithOrganizationIcon()) {
            canvas.drawCircle(
                bigPinCenterX + bigPinSize / 2,
                bigPinCenterY + bigPinSize / 2,
                bigPinSize / 2,
                bgPaint
            )

            // Float divided by the longer side makes that side fill the diameter: for a 120x60
            // image and a 60 px pin, the scale is 0.5, giving 60x30.
            val scale = bigPinSize / if (rBitmap.width > rBitmap.height) rBitmap.width else rBitmap.height

            transform.setScale(scale, scale)
            // Centres the scaled image in the circle: in the 120x60 example, x shifts by (60-60)/2
            // = 0 and y by (60-30)/2 = 15 past the offset.
            transform.postTranslate(
                bigPinCenterX + (bigPinSize - rBitmap.width * scale) / 2,
                bigPinCenterY + (bigPinSize - rBitmap.height * scale) / 2,
            )

            canvas.drawBitmap(rBitmap, transform, maskPaint)

            canvas.drawCircle(
                bigPinCenterX + bigPinSize / 2,
                bigPinCenterY + bigPinSize / 2,
                bigPinSize / 2,
                strokePaint
            )

            // Leaves the shared matrix clean for the next call.
            transform.reset()
        }

        // Drawn last at the origin, yet it appears beneath everything because of DST_OVER.
        canvas.drawBitmap(selectedPinBitmap, 0f, 0f, overlayPaint)

        return bigBitmap
    }

    override fun processPassive(rBitmap: Bitmap): Bitmap {
        smallBitmap.eraseColor(Color.TRANSPARENT)
        transform.reset()
        canvas.setBitmap(smallBitmap)

        if (appConfigManager.showPinWithOrganizationIcon()) {
            canvas.drawCircle(
                smallPinCenterX + smallPinSize / 2,
                smallPinCenterY + smallPinSize / 2,
                smallPinSize / 2,
                bgPaint
            )

            // Same fit-the-longer-side scaling as processActive, against the 30 dp diameter.
            val scale = smallPinSize / if (rBitmap.width > rBitmap.height) rBitmap.width else rBitmap.height

            transform.setScale(scale, scale)
            transform.postTranslate(
                smallPinCenterX + (smallPinSize - rBitmap.width * scale) / 2,
                smallPinCenterY + (smallPinSize - rBitmap.height * scale) / 2,
            )

            canvas.drawBitmap(rBitmap, transform, maskPaint)

            canvas.drawCircle(
                smallPinCenterX + smallPinSize / 2,
                smallPinCenterY + smallPinSize / 2,
                smallPinSize / 2,
                strokePaint
            )

            transform.reset()
        }

        canvas.drawBitmap(pinBitmap, 0f, 0f, overlayPaint)

        return smallBitmap
    }

    companion object {
        private const val TAG = "MapIconsBitmapConverter"
    }
}

/**
 * Converts a dp Int to a px Float through DimenUtils.
 */
private fun Int.mdpToPx(): Float = DimenUtils.dpToPxFloat(this)
