/*
 * Builds a clickable, focusable horizontal pill from an inflated layout holding an icon and a
 * label, with fixed padding, a shared background drawable and a ripple foreground. Three
 * properties push their values straight into the inflated children or the background tint.
 */
package ru.evnovel.guestapp.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import app.rx2.DimenUtils.dpToPx as dpToPxInt
import app.rx2.getViewDrawable as viewDrawable
import app.rx2.setPaddingBottom
import app.rx2.setPaddingLeft
import app.rx2.setPaddingRight
import app.rx2.setPaddingTop

import ru.platius.mobile.R

class BubbleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * Applied as the background tint, so the tint recolors the bubble background set in init.
     */
    var backgroundColor: ColorStateList? = null
        set(value) {
            backgroundTintList = value
            field = value
        }

    /**
     * A drawable resource id; the setter looks up the icon child each time, so it works only once
     * init has inflated the layout.
     */
    var icon: Int = 0
        set(value) {
            findViewById<AppCompatImageView>(R.id.bubbleIcon).setImageResource(value)
            field = value
        }

    /**
     * The initial empty string goes to the backing field without running the setter, so the
     * inflated label keeps its layout text until the first assignment.
     */
    var text = ""
        set(value) {
            findViewById<TextView>(R.id.bubbleText).text = value
            field = value
        }

    init {
        // Attaching to this layout puts the icon and text children directly inside the bubble,
        // where the property setters find them by id.
        LayoutInflater.from(context).inflate(R.layout.layout_bubble, this, true)

        background = viewDrawable(R.drawable.bubble_background)
        gravity = Gravity.CENTER
        orientation = HORIZONTAL
        setPaddingLeft(dpToPxInt(16))
        setPaddingTop(dpToPxInt(12))
        setPaddingBottom(dpToPxInt(12))
        setPaddingRight(dpToPxInt(18))
        isClickable = true
        isFocusable = true
        foreground = viewDrawable(R.drawable.rounded_ripple)
    }

}
