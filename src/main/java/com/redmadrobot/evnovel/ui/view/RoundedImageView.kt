/*
 * Image view clipped to a rounded rectangle inside its padding, with a stroke drawn along the same
 * outline. Corner radius (attribute index 1) and stroke width (index 0) are read once, at
 * construction. onSizeChanged rebuilds clipPath from the current size and padding. onDraw clips to
 * that path before the image is drawn, then strokes it.
 */
package com.redmadrobot.evnovel.ui.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ImageView
import ru.platius.mobile.R
import app.styleable.StyleableIds
import app.rx2.getViewColor

class RoundedImageView(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) : ImageView(context, attributeSet, defStyle) {
	private val bounds = RectF()
	private val clipPath = Path()
	private var cornerRadius = 0f
	private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
	private var strokeWidth = 0f

	constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

	init {
		attributeSet?.let {
			var a: TypedArray? = null
			try {
				a = context.obtainStyledAttributes(it, StyleableIds.RoundedImageView)
				cornerRadius = a.getDimension(1, 0f)
				strokeWidth = a.getDimension(0, 0f)
			} finally {
				a?.recycle()
			}
		}

		strokePaint.strokeWidth = strokeWidth
		strokePaint.style = Paint.Style.STROKE
		strokePaint.color = getViewColor(R.color.white_one)
	}

	// Builds a rounded rectangle inside the paddings from four corner arcs
	private fun updateClipPath() {
		clipPath.rewind()
		// With a zero or negative radius the path stays empty, so onDraw neither clips nor strokes
		// anything visible.
		if (cornerRadius > 0) {
			// Example: with width 100, height 60, radius 8 and no padding, the 16x16 arc box sits
			// at (0,0), (84,0), (84,44) and (0,44), and arcTo joins consecutive arcs with straight
			// edges.
			bounds.set(0f, 0f, cornerRadius * 2, cornerRadius * 2)
			bounds.offsetTo(paddingStart.toFloat(), paddingTop.toFloat())
			clipPath.arcTo(bounds, 180f, 90f)
			bounds.offsetTo(width - cornerRadius * 2 - paddingEnd, paddingTop.toFloat())
			clipPath.arcTo(bounds, 270f, 90f)
			bounds.offsetTo(width - cornerRadius * 2 - paddingEnd, height - cornerRadius * 2 - paddingBottom)
			clipPath.arcTo(bounds, 0f, 90f)
			bounds.offsetTo(paddingStart.toFloat(), height - cornerRadius * 2 - paddingBottom)
			clipPath.arcTo(bounds, 90f, 90f)
			clipPath.close()
		}
	}

	override fun onDraw(canvas: Canvas?) {
		if (!clipPath.isEmpty) {
			canvas?.clipPath(clipPath)
		}
		super.onDraw(canvas)
		if (null != canvas) {
			canvas.drawPath(clipPath, strokePaint)
		}
	}

	override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
		super.onSizeChanged(w, h, oldw, oldh)
		updateClipPath()
	}
}
