/*
 * Produces marker bitmaps for places and keeps them in an in-memory LRU cache keyed by a string.
 * Each call builds a key and returns the cached bitmap on a hit. On a miss it inflates a marker
 * layout, fills it from the place, renders it through the shared IconGenerator and stores the
 * result. Plain markers are keyed by icon and rating color, so many places share one bitmap, while
 * selected markers are keyed by place id. Each render replaces the IconGenerator's single content
 * view.
 */
package ru.evnovel.guestapp.utils

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.LruCache
import app.rx2.DimenUtils
import app.rx2.makeGone
import app.rx2.makeVisible
import app.resources2.ResourceManager
import ru.platius.mobile.R
import ru.evnovel.guestapp.model.place.ShortPlace

class MarkerCache(
    val context: Context,
    private val resourceManager: ResourceManager,
    private val iconGenerator: IconGenerator
) {

    /**
     * Loaded from resources on first access and reused for the life of the instance.
     */
    val markerWithIconSize: Float by lazy {
        context.resources.getDimension(R.dimen.map_marker_with_icon_size)
    }

    // Sized in kilobytes: an eighth of the maximum heap
    private val bitmapCache = object :
        LruCache<String, Bitmap>(((Runtime.getRuntime().maxMemory() / 1024).toInt()) / 8) {
        // Counts entries in kilobytes to match the capacity. With a 256 MB max heap the limit is
        // 262144 / 8 = 32768 KB, and a 96×96 ARGB_8888 bitmap counts as 36864 / 1024 = 36.
        override fun sizeOf(key: String, value: Bitmap): Int {
            return value.byteCount / 1024
        }
    }

    fun getMarkerIcon(place: ShortPlace, withRating: Boolean): Bitmap {
        val markerIcon = getPlaceIcon(place.tags)
        // With a rating, the key joins the icon name and the rating color name. Without one, the
        // key is only the color name, because no image resource is set on those markers.
        val marker = if (withRating) {
            val ratingName = getRatingColor(place.rating).name
            "${markerIcon.name}$ratingName"
        } else {
            getRatingColor(place.rating).name
        }
        val cacheIcon = getIconFromCache(marker)
        if (cacheIcon != null) {
            return cacheIcon
        }

        return processMarkerBitmap(
            markerIcon = markerIcon,
            place = place,
            withRating = withRating,
            key = marker
        )
    }

    fun getSelectedMarkerIcon(place: ShortPlace): Bitmap {
        val markerIcon = getPlaceIcon(place.tags)
        // One bitmap per place id: a later call for the same id returns the cached bitmap whatever
        // the place's current name, price or rating.
        val marker = place.idAfisha.toString()
        val cacheIcon = getIconFromCache(marker)
        if (cacheIcon != null) {
            return cacheIcon
        }

        return processSelectedMarkerBitmap(
            markerIcon = markerIcon,
            place = place,
            key = marker
        )

    }

    private fun processMarkerBitmap(
        markerIcon: MarkerIcon,
        place: ShortPlace,
        withRating: Boolean,
        key: String
    ): Bitmap {
        val markerView = LayoutInflater.from(context)
            .inflate(R.layout.layout_map_marker, null) as ImageView
        // withRating also serves as the isBig flag, which picks the big or small color pair.
        markerView.background =
            getMarkerBackgroundWithRatingColor(resourceManager, place, withRating)

        if (withRating) {
            markerView.layoutParams =
                ViewGroup.LayoutParams(markerWithIconSize.toInt(), markerWithIconSize.toInt())
            markerView.setImageResource(
                if (getValidRating(place.rating) != null) {
                    markerIcon.icon()
                } else {
                    markerIcon.iconNoRating()
                }
            )
        } else {
            markerView.layoutParams = ViewGroup.LayoutParams(DimenUtils.dpToPx(20), DimenUtils.dpToPx(20))
        }

        return generateMarkerBitmap(markerView, key)
    }

    private fun processSelectedMarkerBitmap(
        markerIcon: MarkerIcon,
        place: ShortPlace,
        key: String
    ): Bitmap {
        val markerLayout =
            LayoutInflater.from(context)
                .inflate(R.layout.layout_map_marker_selected, null)
        markerLayout.findViewById<TextView>(R.id.map_marker_name).text = place.name

        // The divider is hidden when either the price check or the rating is missing, so it shows
        // only when both values are present.
        place.priceRating?.let { priceRating ->
            markerLayout.findViewById<TextView>(R.id.map_marker_expanded_check).text =
                getCostRateSpan(priceRating, resourceManager, color = R.color.x_black)
            markerLayout.findViewById<TextView>(R.id.map_marker_expanded_check).makeVisible()
        } ?: run {
            markerLayout.findViewById<TextView>(R.id.map_marker_expanded_check).makeGone()
            markerLayout.findViewById<ImageView>(R.id.map_marker_expanded_divider).makeGone()
        }

        getRatingString(place.rating)?.let { rating ->
            markerLayout.findViewById<TextView>(R.id.map_marker_expanded_rating).text = rating
        } ?: run {
            markerLayout.findViewById<TextView>(R.id.map_marker_expanded_rating).makeGone()
            markerLayout.findViewById<ImageView>(R.id.map_marker_expanded_divider).makeGone()
        }

        val markerImage =
            markerLayout.findViewById<View>(R.id.map_marker_expanded_image) as ImageView
        markerImage.background =
            getMarkerBackgroundWithRatingColor(resourceManager, place)
        markerImage.setImageResource(
            if (getValidRating(place.rating) != null) {
                markerIcon.icon()
            } else {
                markerIcon.iconNoRating()
            }
        )

        return generateMarkerBitmap(markerLayout, key)
    }

    /**
     * Rendering and caching happen together, so every generated bitmap is stored under its key
     * before it is returned.
     */
    private fun generateMarkerBitmap(markerLayout: View, key: String): Bitmap {
        iconGenerator.setContentView(markerLayout)
        val icon = iconGenerator.makeIcon()

        putIconToCache(key, icon)
        return icon
    }

    private fun putIconToCache(key: String, icon: Bitmap) {
        bitmapCache.put(key, icon)
    }

    private fun getIconFromCache(key: String): Bitmap? {
        return bitmapCache.get(key)
    }
}
