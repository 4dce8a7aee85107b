/*
 * Draws a horizontal row of one repeated drawable, scaled so that whole tiles span the view's
 * width. The init reads an optional tile resource from XML and gets the bitmap's pixel size
 * without decoding its pixels. onMeasure works out the tile count and one uniform scale from the
 * width, and sets the height to the scaled tile height. onDraw then steps the bounds rightwards
 * from the left edge, drawing the tile at each step. It relies on the bounds and tileCount that
 * onMeasure sets.
 */
package com.redmadrobot.plazius.ui.view.check

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

import kotlin.math.max

import app.rx2.getDrawableRes

import ru.platius.mobile.R

class CheckBottomBorderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var tileResId: Int = R.drawable.ic_check_tile
    
    private val tileWidth: Int
    private val tileHeight: Int
    
    private val tile: Drawable
    private var tileCount: Int = 0
    
    private var scale: Double = 1.0
    
    private val bounds = Rect()
    private val drawBounds = Rect()
    
    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.CheckBottomBorderView)
        try {
            // Index 0 is the first attribute of the CheckBottomBorderView styleable; -1 marks its
            // absence and keeps the default tile.
            val resourceId = attributes.getResourceId(0, -1)
            if (resourceId > -1) {
                tileResId = resourceId
            }
        } finally {
            attributes.recycle()
        }
        
        // Только размеры картинки, без декодирования
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        
        // With inJustDecodeBounds set, no bitmap is returned; only outWidth and outHeight are
        // filled in.
        BitmapFactory.decodeResource(resources, tileResId, options)
        tileHeight = options.outHeight
        tileWidth = options.outWidth
        
        tile = context.getDrawableRes(tileResId)
        
        scale = 1.0
        // Until the first measure pass, bounds holds the unscaled tile size.
        bounds.set(0, 0, tileWidth, tileHeight)
        drawBounds.set(bounds)
    }
    
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas ?: return
        // The loop below shifts drawBounds, so each frame restarts it at the left edge.
        drawBounds.set(bounds)
        
        // The range 0..tileCount is inclusive, so with tileCount 10 eleven tiles are drawn. The
        // last one starts at about the view's width and covers any gap left by rounding each
        // scaled width down.
        for (i in 0..tileCount) {
            tile.bounds = drawBounds
            tile.draw(canvas)
            // Each next tile moves right by one scaled width; top and bottom are reset to 0 and
            // the scaled height.
            drawBounds.set(
                drawBounds.left + bounds.width(),
                0,
                drawBounds.right + bounds.width(),
                bounds.height()
            )
        }
    }
    
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        
        // getDefaultSize gives the spec size for AT_MOST and EXACTLY, and the suggested minimum
        // width for UNSPECIFIED.
        val measuredWidth = View.getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        
        // This is the number of whole tiles that fit, at least 1: a width of 1000 px with 96 px
        // tiles gives 10.
        tileCount = max(1, measuredWidth / tileWidth)
        
        // Масштаб, при котором плитки заполняют всю ширину
        scale = measuredWidth.toDouble() / (tileWidth * tileCount)
        bounds.set(
            0,
            0,
            (tileWidth * scale).toInt(),
            (tileHeight * scale).toInt()
        )
        
        // The height follows the scaled tile to keep its proportions; the vertical measure spec is
        // not used.
        setMeasuredDimension(measuredWidth, (tileHeight * scale).toInt())
    }
}
