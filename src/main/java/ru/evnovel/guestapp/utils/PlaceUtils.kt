/*
 * Builds the styled price-rating text for places, picks a map marker icon from a place's tags and
 * turns a raw rating into a display value and a color category. The two public getCostRateSpan
 * overloads differ only in taking the text and color from a ResourceManager or a Context; both
 * hand off to the private overload, which styles the text. The rating functions all go through
 * getValidRating, which rounds to one decimal and treats a missing or non-positive result as no
 * rating.
 */
package ru.evnovel.guestapp.utils

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import app.rx2.getColorRes
import app.resources2.ResourceManager
import ru.platius.mobile.R
import ru.evnovel.guestapp.model.tag.PlaceTag
import kotlin.math.round

fun getCostRateSpan(
        cost: Int,
        resourceManager: ResourceManager,
        @ColorRes color: Int = R.color.sberfood_gray,
        addBold: Boolean = true
): SpannableStringBuilder {
    return getCostRateSpan(
            cost,
            resourceManager.getString(R.string.large_place_price_rating_text),
            resourceManager.getColor(color),
            addBold
    )
}

fun getPlaceIcon(tags: Map<Int, PlaceTag>): MarkerIcon {
    // Only the first PLACE-type tag in the map's iteration order decides the icon; a map with no
    // such tag, or a tag id not listed below, gives DEFAULT.
    val marker = tags.values.firstOrNull { it.type == PlaceTag.Type.PLACE } ?: return MarkerIcon.DEFAULT
    // ids of place tags grouped by the marker they are shown with
    when (marker.id) {
        2965, 12995, 13160, 13297 -> return MarkerIcon.DEFAULT
        3018, 3114, 3148, 12991 -> return MarkerIcon.BEER
        12993 -> return MarkerIcon.WINE
        3014, 12992, 12996 -> return MarkerIcon.BAR
        12981 -> return MarkerIcon.PIZZA
        2711, 3120, 3177, 12994 -> return MarkerIcon.COFFEE
        12717, 13170 -> return MarkerIcon.FASTFOOD
        2931 -> return MarkerIcon.CUPCAKE
        3043, 13008, 13069 -> return MarkerIcon.MUSIC
        2939, 12984 -> return MarkerIcon.SUSHI
        else -> return MarkerIcon.DEFAULT
    }
}

fun getCostRateSpan(
    cost: Int,
    context: Context,
    @ColorRes color: Int = R.color.sberfood_gray,
    addBold: Boolean = true
): SpannableStringBuilder {
    return getCostRateSpan(
        cost,
        context.getString(R.string.large_place_price_rating_text),
        context.getColorRes(color),
        addBold
    )
}

fun getRatingColor(rating: Double?): PlaceRating {
    // A null, negative or tiny rating (such as 0.04, which rounds to 0.0) ends here as NONE.
    val roundedRating = getValidRating(rating) ?: return PlaceRating.NONE

    // The branches are checked top to bottom on the rounded value, so 8.06 rounds to 8.1 and is
    // VERY_GOOD, while 8.04 rounds to 8.0 and is GOOD.
    return when {
        roundedRating >= 8.1 -> PlaceRating.VERY_GOOD
        roundedRating >= 7.0 -> PlaceRating.GOOD
        roundedRating >= 6.0 -> PlaceRating.MEDIUM
        roundedRating >= 0.1 -> PlaceRating.LOW
        else -> PlaceRating.NONE
    }
}

fun getRatingString(rating: Double?, default: String? = null): String? {
    // The text is the rounded Double's toString, so a rating of 7 shows as "7.0"; default is
    // returned only when there is no valid rating.
    return getValidRating(rating)?.toString() ?: default
}

private fun getCostRateSpan(
    cost: Int, string: String,
    @ColorInt color: Int, addBold: Boolean
): SpannableStringBuilder {
    val span = SpannableStringBuilder(string)

    if (addBold) {
        // The span covers characters 0 to cost inclusive: cost 2 styles the first three characters
        // of the text. The text must therefore be at least cost + 1 characters long.
        span.setSpan(
            StyleSpan(Typeface.BOLD), 0, cost + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    val colorSpan = ForegroundColorSpan(color)
    // The same range as the bold span, so the bold and colored parts always match.
    span.setSpan(colorSpan, 0, cost + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    return span
}

private fun getRoundedRating(rating: Double): Double {
    // kotlin.math.round sends exact halves to the even neighbour: 7.25 becomes 72.5, then 72.0,
    // then 7.2.
    return round(rating * 10.0) / 10.0
}

fun getValidRating(rating: Double?): Double? {
    // A rating that rounds to 0.0 or below becomes null, so later code only ever sees values of at
    // least 0.1.
    return rating?.let { getRoundedRating(it).takeIf { roundedRating -> roundedRating > 0 } }
}

/** [getValidRating] of the receiver, the form the rating views call (`place.getValidRating()`). */
@JvmName("validRatingOf")
fun Double?.getValidRating(): Double? = getValidRating(this)

/** [getRatingString] of the receiver (`place.getRatingString(noRatingText)`). */
@JvmName("ratingStringOf")
fun Double?.getRatingString(default: String? = null): String? = getRatingString(this, default)

/** [getRatingColor] of the receiver (`place.getRatingColor()`). */
@JvmName("ratingColorOf")
fun Double?.getRatingColor(): PlaceRating = getRatingColor(this)
