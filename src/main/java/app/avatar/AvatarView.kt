/*
 * Draws one filled circle centred in the view, with a radius of half the measured height, using
 * the paint chosen by the current state. setBitmap, onMeasure and onSizeChanged all rebuild a
 * BitmapShader that stretches the bitmap to the measured size, then set the state to SET or
 * NO_SET. The preview and default paints start with the same colour, and callers can replace
 * either one.
 */
package app.avatar

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.view.View
import app.rx2.getViewColor
import ru.platius.mobile.R

class AvatarView(context: Context) : View(context) {

    private var bitmap: Bitmap? = null
    val viewCache = mutableMapOf<Int, View>()

    /**
     * The state starts as PREVIEW, and nothing sets it back. Every updateShader call sets SET or
     * NO_SET, so previewPaint is drawn only until the first measure or the first setBitmap call.
     */
    private var currentState = AvatarState.PREVIEW
    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var previewPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var defaultPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    enum class AvatarState {
        PREVIEW, SET, NO_SET
    }

    init {
        updateColors()
    }

    private fun updateColors() {
        previewPaint.color = getViewColor(R.color.fragment_profile_avatar_background)
        defaultPaint.color = getViewColor(R.color.fragment_profile_avatar_background)
    }

    private fun updateShader() {
        val bitmap = bitmap

        if (bitmap == null) {
            currentState = AvatarState.NO_SET
            invalidate()
            return
        }

        currentState = AvatarState.SET

        val shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val matrix = Matrix()


        val bitmapHeight = bitmap.height.toFloat()
        val bitmapWidth = bitmap.width.toFloat()
        // Before the first measure these sizes are 0, which makes the scale 0. A later onMeasure
        // rebuilds the shader with the real size.
        val viewHeight = measuredHeight.toFloat()
        val viewWidth = measuredWidth.toFloat()


        if (bitmap.width > measuredWidth) {
            matrix.preTranslate((bitmapWidth - viewWidth) / 2, (bitmapHeight - viewHeight) / 2)
            matrix.setScale(viewWidth / bitmapWidth, viewHeight / bitmapHeight)
        } else {
            // The scale maps the bitmap to the view size on each axis separately, so the aspect
            // ratio is not kept. Example: a 200x100 bitmap in a 100x100 view gives a scale of 0.5
            // by 1.0.
            matrix.setScale(viewWidth / bitmapWidth, viewHeight / bitmapHeight)
        }
        shader.setLocalMatrix(matrix)
        selectedPaint.shader = shader

        invalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (canvas != null) {
            val x = measuredWidth / 2.0F
            val y = measuredHeight / 2.0F
            // The radius comes from the height, so the circle fits inside the view only when the
            // width is at least the height.
            val radius = measuredHeight / 2.0F
            val paint = when (currentState) {
                AvatarState.PREVIEW -> previewPaint
                AvatarState.NO_SET -> defaultPaint
                AvatarState.SET -> selectedPaint
            }
            canvas.drawCircle(x, y, radius, paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        updateShader()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateShader()
    }

    fun setBitmap(bitmap: Bitmap?) {
        this.bitmap = bitmap
        updateShader()
    }

    /**
     * Replacing the paint does not change currentState. The new paint shows only while the state
     * is NO_SET.
     */
    fun setDefaultResource(paint: Paint) {
        this.defaultPaint = paint
        invalidate()
    }

    fun setPreviewResource(paint: Paint) {
        this.previewPaint = paint
        invalidate()
    }

}
