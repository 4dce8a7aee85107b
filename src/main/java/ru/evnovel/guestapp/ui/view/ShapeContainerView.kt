/*
 * A frame layout that masks its children to a rounded rectangle with a semicircular notch cut into
 * the middle of its left and right edges. A layout change, or the creator set in init, raises a
 * flag. The next dispatchDraw then rebuilds the shape from the canvas size and paints the mask
 * over the children, and onDrawForeground paints it again over the foreground. On API 27 and below
 * the shape itself is drawn with DST_IN, which keeps only the pixels inside it. On newer versions
 * the view rectangle minus the shape is drawn with DST_OUT, which erases the outside. The same
 * path also feeds the outline used for elevation shadows.
 */
package ru.evnovel.guestapp.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import app.rx2.dpToPxF
import app.checkout2.MathUtils

@SuppressLint("RestrictedApi")
class ShapeContainerView @JvmOverloads constructor (
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Set only from init. It supplies the mask path for a given size.
     */
    private var createClipPath: ClipPathCreator? = null

    /**
     * Reused bounds for the path creator, so each rebuild avoids an allocation.
     */
    private val rectF = RectF()
    /**
     * Under DST_IN and DST_OUT only this paint's alpha decides what is kept or erased; its RGB
     * colour has no effect.
     */
    private val clipPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isAntiAlias = true
        color = Color.WHITE
        style = Paint.Style.FILL
        strokeWidth = 1f
    }
    /**
     * The current mask shape. It is rebuilt in setupClipLayout and shared with the outline
     * provider.
     */
    private val path = Path()
    /**
     * Starts as true so the first draw builds the shape.
     */
    private var requireShapeUpdate = true
    /**
     * On newer versions, this holds the full view rectangle with the shape subtracted.
     */
    private val rectView = Path()

    private val customOutlineProvider: ViewOutlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // In the layout editor no outline is produced.
            if (!isInEditMode) {
                try {
                    // On platform versions that demand a convex outline, this notched shape is
                    // rejected with an exception. The exception is logged so drawing continues.
                    outline.setConvexPath(path)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    init {
        // A ViewGroup normally skips draw() when it has nothing to draw. Clearing the flag makes
        // draw() run, so onDrawForeground is called.
        setWillNotDraw(false)

        // Older versions keep the shape itself, newer ones cut away everything outside it
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            clipPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
            // A software layer gives the xfermode an offscreen buffer of the view's own pixels to
            // combine with.
            setLayerType(View.LAYER_TYPE_SOFTWARE, clipPaint);
        } else {
            clipPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
            setLayerType(LAYER_TYPE_SOFTWARE, null)
        }

        setClipPathCreator(object : ClipPathCreator {
            override fun createClipPath(width: Int, height: Int): Path {
                rectF.set(0f, 0f, width.toFloat(), height.toFloat())
                // All four corners use cornerRadius and both notches use cutoutRadius, so every
                // radius passed in is positive.
                return generatePath(rectF, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cutoutRadius)
            }
        })
    }

    private fun requiresShapeUpdate() {
        requireShapeUpdate = true
        // postInvalidate works from any thread and leads to dispatchDraw, where the flag is
        // consumed.
        postInvalidate()
    }

    private fun setClipPathCreator(creator: ClipPathCreator) {
        createClipPath = creator
        requiresShapeUpdate()
    }

    private fun setupClipLayout(layoutWidth: Int, layoutHeight: Int) {
        path.reset()

        // If there is no creator, the null result leaves the path empty after the reset.
        val clipPath = createClipPath(layoutWidth, layoutHeight)

        clipPath?.let { path.set(clipPath) }
    }

    private fun calculateLayout(layoutWidth: Int, layoutHeight: Int) {
        rectView.reset()
        // This rectangle uses the view's width and height, while the shape uses the canvas size
        // passed in.
        rectView.addRect(0F, 0F, width.toFloat(), height.toFloat(), Path.Direction.CW)
        // If the width or height is zero, the shape is not rebuilt and the rectangle gets no hole.
        if (layoutWidth > 0 && layoutHeight > 0) {
            setupClipLayout(layoutWidth, layoutHeight)
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
                // DIFFERENCE keeps only the part of the rectangle outside the shape, and DST_OUT
                // then erases exactly that part.
                rectView.op(path, Path.Op.DIFFERENCE);
            }

            // The custom outline is installed only on a view that has elevation.
            if (ViewCompat.getElevation(this) > 0f) {
                try {
                    outlineProvider = customOutlineProvider
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        postInvalidate()
    }

    private fun createClipPath(width: Int, height: Int): Path? {
        return createClipPath?.createClipPath(width, height)
    }

    private fun drawPath(canvas: Canvas) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            // On older versions the shape itself is drawn with DST_IN.
            canvas.drawPath(path, clipPaint)
        } else {
            canvas.drawPath(rectView, clipPaint);
        }

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
    }

    /**
     * Children are drawn first so that the mask applies to them. The shape is rebuilt at most once
     * each time the flag is raised, using the canvas size.
     */
    override fun dispatchDraw(canvas: Canvas?) {
        super.dispatchDraw(canvas)

        canvas?.let {
            if (requireShapeUpdate) {
                calculateLayout(canvas.width, canvas.height)
                requireShapeUpdate = false
            }

            drawPath(canvas)
        }
    }

    /**
     * Always returns the shape-based provider, whatever was assigned through the setter.
     */
    override fun getOutlineProvider(): ViewOutlineProvider {
        return customOutlineProvider
    }

    override fun onDrawForeground(canvas: Canvas?) {
        super.onDrawForeground(canvas)

        // Masking again after the foreground keeps the foreground inside the shape as well.
        canvas?.let { drawPath(canvas) }
    }

    @SuppressLint("MissingSuperCall")
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Only a change of bounds raises the flag, so a relayout at the same size reuses the
        // existing shape.
        if (changed) {
            requiresShapeUpdate()
        }
    }

    /**
     * Maps a size in pixels to the mask path. The returned path is copied into path, so the
     * creator may return a fresh object on each call.
     */
    interface ClipPathCreator {
        fun createClipPath(width: Int, height: Int): Path
    }

    // Rounded rectangle with semicircular cutouts in the middle of the left and right edges
    private fun generatePath(
        rectF: RectF,
        topRight: Float,
        bottomRight: Float,
        bottomLeft: Float,
        topLeft: Float,
        centerEdge: Float
    ): Path {
        // Each arcTo joins its start point to the previous end point with a straight line, and
        // those lines form the straight edges.
        val clip = Path()

        val left = rectF.left
        val top = rectF.top
        val right = rectF.right
        val bottom = rectF.bottom

        // Radii are made non-negative and then capped at this bound. For a 300 by 100 px view the
        // bound is max(150, 50) = 150, so a 36 px radius stays 36.
        val maxRadius = MathUtils.max(rectF.width() / 2f, rectF.height() / 2f)

        var radTopLeft = Math.abs(topLeft)
        radTopLeft = if (radTopLeft > maxRadius) maxRadius else radTopLeft

        var radTopRight = Math.abs(topRight)
        radTopRight = if (radTopRight > maxRadius) maxRadius else radTopRight

        var radBottomLeft = Math.abs(bottomLeft)
        radBottomLeft = if (radBottomLeft > maxRadius) maxRadius else radBottomLeft

        var radBottomRight = Math.abs(bottomRight)
        radBottomRight = if (radBottomRight > maxRadius) maxRadius else radBottomRight

        // Because rectF starts at 0, this is the vertical middle, for example 50 for a height of
        // 100 px.
        val centreY = bottom / 2

        // Angles start at 3 o'clock and grow clockwise. This arc is the top-left corner, running
        // from 180 to 270 degrees and using radTopRight. With the positive radii used here, every
        // corner sweeps 90 degrees.
        val topLeftDirection = if (radTopRight > 0f) 90F else -270F
        clip.arcTo(
            RectF(
                left,
                top,
                left + radTopRight * 2,
                top + radTopRight * 2), 180f, topLeftDirection)

        val topRightDirection = if (bottomRight > 0f) 90F else -270F
        clip.arcTo(
            RectF(right
                    - radBottomRight * 2,
                top,
                right,
                top + radBottomRight * 2
            ),
            -90f,
            topRightDirection
        )

        val centerDirection = if (bottomRight > 0f) -180F else -270F
        // The notch circle is centred on the right edge. It starts at the circle's top and sweeps
        // -180 degrees counter-clockwise through its leftmost point, inside the view. With a 30 px
        // radius, a centreY of 50 and a width of 300, its bounds are 270 to 330 across and 20 to
        // 80 down, so the notch reaches 30 px in.
        clip.arcTo(
            RectF(
                right - centerEdge,
                centreY - centerEdge,
                right + centerEdge,
                centreY + centerEdge
            ),
            -90f,
            centerDirection
        )

        val bottomRightDirection = if (radBottomLeft > 0f) 90F else -270F
        clip.arcTo(
            RectF(
                right - radBottomLeft * 2,
                bottom - radBottomLeft * 2,
                right,
                bottom
            ),
            0f,
            bottomRightDirection
        )

        val bottomLeftDirection = if (radTopLeft > 0f) 90F else -270F
        clip.arcTo(
            RectF(left, bottom - radTopLeft * 2,
                left + radTopLeft * 2, bottom), 90f, bottomLeftDirection)
        val centerARMDirection = if (bottomRight > 0f) -180F else -270F
        // The left notch starts at the bottom of a circle centred on the left edge. It sweeps
        // counter-clockwise through the circle's rightmost point, so it bulges into the view like
        // the right notch.
        clip.arcTo(
            RectF(
                left - centerEdge,
                centreY - centerEdge,
                left + centerEdge,
                centreY + centerEdge
            ),
            90f,
            centerARMDirection
        )
        // close draws the left edge from the top of the left notch back up to the start of the
        // top-left arc.
        clip.close()
        return clip
    }

    companion object {

        /**
         * Shared by every instance and used for all four corners.
         */
        val cornerRadius = 12.dpToPxF

        val cutoutRadius = 10.dpToPxF

    }
}
