/*
 * Image view whose background is a ripple confined to a fixed-size circle centered in the view. At
 * construction the ripple color is read from XML attributes, falling back to defaultRippleColor.
 * The background is then replaced with a RippleDrawable whose mask is RippleBackgroundDrawable.
 */
package com.redmadrobot.evnovel.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import drawables.RippleBaseDrawable
import app.styleable.StyleableIds
import app.rx2.dpToPx

class RippleImageView(context: Context, attributeSet: AttributeSet?) :
	AppCompatImageView(context, attributeSet) {

	private var rippleColor: Int = defaultRippleColor

	init {
		applyRippleStyle(attributeSet)
	}

	private fun applyRippleStyle(attributeSet: AttributeSet?) {
		// In the layout editor preview the background is left untouched.
		if (isInEditMode) return

		attributeSet?.let { set ->
			var a: TypedArray? = null
			try {
				a = context.obtainStyledAttributes(set, StyleableIds.RippleImageView)
				rippleColor = a.getColor(0, defaultRippleColor)
			} finally {
				a?.recycle()
			}
		}
		background =
			RippleDrawable(ColorStateList.valueOf(rippleColor), null, RippleBackgroundDrawable())
	}

	// Circular mask that limits the ripple to a circle in the middle of the view
	private class RippleBackgroundDrawable : RippleBaseDrawable() {
		private val paint: Paint = Paint()
		/**
		 * Fixed radius, so the masked circle does not grow or shrink with the view's size.
		 */
		private val radius: Float = 20.dpToPx.toFloat()

		override fun draw(canvas: Canvas) {
			canvas.drawCircle(bounds.centerX().toFloat(), bounds.centerY().toFloat(), radius, paint)
		}
	}

	companion object {
		// Semi-transparent black
		private val defaultRippleColor = 0x2f000000
	}
}
