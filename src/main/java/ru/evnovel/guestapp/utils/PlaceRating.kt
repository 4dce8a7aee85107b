/*
 * Five rating levels, each tied to a background colour resource. The no-icon variants, border
 * colour and text style default from it or from shared resources.
 */
package ru.evnovel.guestapp.utils

import androidx.annotation.ColorRes
import androidx.annotation.StyleRes

import ru.platius.mobile.R

enum class PlaceRating(@ColorRes val bgColorRes: Int,
                       @ColorRes val bgColorResWOIcon: Int = bgColorRes,
                       @ColorRes val borderColorRes: Int = R.color.place_rating_border,
                       @ColorRes val borderColorResWOIcon: Int = borderColorRes,
                       @StyleRes val textStyle: Int = R.style.B12_White) {

    NONE(R.color.place_rating_none),

    LOW(R.color.place_rating_low),

    MEDIUM(R.color.place_rating_medium),

    GOOD(R.color.place_rating_good),

    VERY_GOOD(R.color.place_rating_best);

    /**
     * Every constant passes only a background colour, so the icon flag currently changes nothing.
     */
    @ColorRes
    fun backgroundColor(hasChangeIcon: Boolean): Int = when (hasChangeIcon) {
        true -> bgColorRes
        false -> bgColorResWOIcon
    }

    @ColorRes
    fun borderColor(hasChangeIcon: Boolean): Int = when (hasChangeIcon) {
        true -> borderColorRes
        false -> borderColorResWOIcon
    }

}
