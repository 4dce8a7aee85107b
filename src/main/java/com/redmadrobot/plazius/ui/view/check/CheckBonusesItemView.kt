/*
 * Draws one selectable bonus option, inflated from a vertical layout, whose look follows a single
 * checked flag. setChecked pushes the flag to the radio button, re-tints the ripple background and
 * recolors both texts. It also tints the icon unless Flags.legacyTint is set. The public getters
 * look up their child views on every access, so a binder can fill in the icon, count, save text
 * and logo.
 */
package com.redmadrobot.plazius.ui.view.check

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import config.Flags
import app.rx2.getViewColor
import app.rx2.getViewDrawable
import app.rx2.tintDrawable

import ru.platius.mobile.R

class CheckBonusesItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var checked: Boolean = false
    /**
     * Both text colors are resolved once at construction and reused on every setChecked call.
     */
    private val textColor = getViewColor(R.color.bonus_text)
    private val checkedTextColor = getViewColor(R.color.bonus_text_checked)
    
    init {
        View.inflate(context, R.layout.view_check_bonuses_item_vertical, this)
        // The row fills its parent's width and takes its height from its content.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }
    
    private fun updateBackground(isChecked: Boolean) {
        // The ripple drawable is fetched again on every call and then tinted with the color for
        // the current state.
        background = getViewDrawable(R.drawable.check_bonuses_item_ripple)
        val backgroundColor = if (isChecked) getViewColor(R.color.bonus_background_checked) else getViewColor(R.color.bonus_background)
        background = background?.tintDrawable(backgroundColor)
    }
    
    private fun updateTextColors(isChecked: Boolean) {
        val color = if (isChecked) checkedTextColor else textColor
        findViewById<TextView>(R.id.check_bonuses_bonus_count).setTextColor(color)
        findViewById<TextView>(R.id.check_bonuses_save_text).setTextColor(color)
        // With legacyTint on, the icon keeps whatever tint it already has and only the two texts
        // change color.
        if (!Flags.legacyTint) {
            findViewById<ImageView>(R.id.check_bonuses_bonus_icon).imageTintList = ColorStateList.valueOf(color)
        }
    }
    
    val checkBonusesIcon: ImageView
        get() = findViewById(R.id.check_bonuses_bonus_icon)
    val saveBonusesText: TextView
        get() = findViewById(R.id.check_bonuses_save_text)
    
    val checkBonusesCount: TextView
        get() = findViewById(R.id.check_bonuses_bonus_count)
    
    val checkBonusesLogo: ImageView
        get() = findViewById(R.id.check_bonuses_type_logo)
    
    fun setChecked(checked: Boolean) {
        this.checked = checked
        findViewById<RadioButton>(R.id.radioButton).isChecked = checked
        updateBackground(checked)
        updateTextColors(checked)
    }
}
