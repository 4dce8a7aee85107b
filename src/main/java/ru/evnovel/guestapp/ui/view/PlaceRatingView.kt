/*
 * TextView that shows a place rating as a colored badge. The background is a layer drawable, and
 * setRating takes the text, the text style and the fill and border colors of two of its layers
 * from the rating helpers applied to the value.
 */
package ru.evnovel.guestapp.ui.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView

import androidx.core.content.ContextCompat

import app.rx2.setVisibleOrInvisible

import ru.platius.mobile.R
import ru.evnovel.guestapp.utils.getRatingColor
import ru.evnovel.guestapp.utils.getRatingString
import ru.evnovel.guestapp.utils.getValidRating

class PlaceRatingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    TextView(context, attrs, defStyleAttr) {

    init {
        setBackgroundResource(R.drawable.shape_place_rating)
        gravity = Gravity.CENTER
    }

    fun setRating(place: Double?, applyVisibility: Boolean = true) {
        if (applyVisibility)
            // Visibility follows whether getValidRating returns non-null; with applyVisibility
            // false the caller keeps control of it.
            setVisibleOrInvisible(place.getValidRating() != null)
        // The no-rating string is passed in for getRatingString to use.
        text = place.getRatingString(resources.getString(R.string.large_place_no_rating))
        val ratingColor = place.getRatingColor()
        setTextAppearance(ratingColor.textStyle)
        // If the background is not a LayerDrawable, the colors stay untouched; the two layers
        // found by id must be GradientDrawable shapes, because the cast is not checked.
        val layer = background as? LayerDrawable
        layer?.apply {
            (findDrawableByLayerId(R.id.place_rating_background) as GradientDrawable).setColor(
                ContextCompat.getColor(context, ratingColor.bgColorRes)
            )
            (findDrawableByLayerId(R.id.place_rating_border) as GradientDrawable).setColor(
                ContextCompat.getColor(
                    context,
                    ratingColor.borderColorRes
                )
            )
        }
    }
}
