/*
 * Code-entry display of four single-character cells in a row with fixed gaps, drawing a dot in
 * each empty cell. setup inflates the cells and reads the dot styling. onMeasure sizes the row
 * from the first cell, and onLayout places the cells left to right. setText fills the cells and
 * redraws, and erroneous forwards the error state to every cell.
 */
package com.redmadrobot.evnovel.ui.view.auth

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import ru.platius.mobile.R
import app.styleable.StyleableIds
import app.rx2.dpToPx
import app.rx2.dpToPxFloat

class DottedSmsView(context: Context, attributeSet: AttributeSet? = null, defaultAttr: Int = 0) :
	FrameLayout(context, attributeSet, defaultAttr) {

	private lateinit var textViews: Array<CSLTextView>
	private lateinit var dotPaint: Paint
	private var dotRadius = 5.dpToPxFloat
	private var dotSpacing = 40.dpToPx
	private lateinit var dotSymbol: String

	var erroneous: Boolean = false
		set(value) {
			if (value == field) return
			field = value
			// Throws IllegalArgumentException when set before the view has a parent, after field
			// has already changed.
			require(parent != null) { "should attach to view hierarchy first" }
			textViews.forEach { it.erroneous = value }
		}

	constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

	init {
		setup(attributeSet, defaultAttr)
	}

	private fun setup(attributeSet: AttributeSet?, defaultAttr: Int) {
		val styledAttributeSet = context.obtainStyledAttributes(attributeSet, StyleableIds.DottedSmsView, defaultAttr, 0)
		dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
			color = styledAttributeSet.getColor(0, Color.BLACK)
		}
		dotRadius = styledAttributeSet.getDimension(2, 5.dpToPxFloat)
		// Attribute indices: 0 is dot color, 1 spacing and 2 radius, each with the same default as
		// the field initializers.
		dotSpacing = styledAttributeSet.getDimensionPixelSize(1, 40.dpToPx)
		styledAttributeSet.recycle()

		// Each cell is as wide as two digits
		textViews = Array(4) { _ ->
			val view = LayoutInflater.from(context).inflate(R.layout.dotted_sms_view_item, this, false) as CSLTextView
			val rect = Rect()
			view.paint.getTextBounds("01", 0, 2, rect)
			view.layoutParams = LayoutParams(rect.width(), ViewGroup.LayoutParams.WRAP_CONTENT)
			addView(view)
			view
		}

		dotSymbol = context.getString(R.string.dot_symbol)
		// Without this, FrameLayout skips onDraw and the dots would never appear.
		setWillNotDraw(false)
	}

	// Draws a dot in the middle of every empty cell
	override fun onDraw(canvas: Canvas?) {
		super.onDraw(canvas)
		var accumulatedWidth = 0f
		textViews.forEach { view ->
			if (view.text.isEmpty() && null != canvas) {
				// Example: cells 20 px wide with 40 px spacing put dot centers at x = 10, 70, 130
				// and 190.
				canvas.drawCircle(accumulatedWidth + view.measuredWidth / 2, view.measuredHeight / 2f, dotRadius, dotPaint)
			}
			accumulatedWidth += dotSpacing + view.measuredWidth
		}
	}

	override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
		super.onLayout(changed, left, top, right, bottom)
		var accumulatedWidth = 0
		textViews.forEach { view ->
			view.layout(accumulatedWidth, 0, accumulatedWidth + view.measuredWidth, view.measuredHeight)
			accumulatedWidth += dotSpacing + view.measuredWidth
		}
	}

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec)
		val view = textViews[0]
		// Only the first cell's size counts, and parent constraints are ignored; 20 px cells and
		// 40 px spacing give exactly 4*20 + 3*40 = 200 px.
		val totalWidth = 4 * view.measuredWidth + 3 * dotSpacing
		val totalHeight = view.measuredHeight
		setMeasuredDimension(MeasureSpec.makeMeasureSpec(totalWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(totalHeight, MeasureSpec.EXACTLY))
	}

	fun setText(sms: CharSequence?) {
		// A null argument leaves the cells as they are; characters past the fourth are dropped and
		// cells past the string's end are cleared.
		sms?.let { str ->
			textViews.indices.forEach { index ->
				val text = if (index < str.length) {
					str[index].toString()
				} else {
					""
				}
				textViews[index].text = text
			}
		}
		invalidate()
	}
}
