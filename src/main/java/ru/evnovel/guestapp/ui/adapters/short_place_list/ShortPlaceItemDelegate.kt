/*
 * Renders place summaries as cards in a RecyclerView through an adapter delegate that claims every
 * ShortPlace item and fills a card with the cover image, category icon, favorite mark, rating,
 * address, price level, distance, opening state and service icons. The delegate keeps the last
 * user location given to it, and every view holder reads it when binding. Favorite state is asked
 * of the supplied lookup on each bind. Taps on a card are throttled and passed on to the click
 * callback.
 */
package ru.evnovel.guestapp.ui.adapters.short_place_list

import android.location.Location
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.jakewharton.rxbinding2.view.clicks
import com.redmadrobot.plazius.model.app.toLocation
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.BaseViewHolder
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import app.rx2.ViewUtils
import extensions.formatDistance
import app.rx2.makeGone
import app.rx2.makeVisible
import app.rx2.setVisibleIf
import app.rx2.subscribeObservable
import kotlinx.android.synthetic.main.item_short_place.view.*
import app.resources.ResourceProvider
import ru.platius.mobile.R
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.ui.view.PlaceRatingView
import ru.evnovel.guestapp.utils.getCostRateSpan
import ru.evnovel.guestapp.utils.getPlaceIcon
import ru.evnovel.guestapp.utils.getWorkingHoursInfo
import ru.evnovel.guestapp.utils.loadImageWithResize
import java.util.concurrent.TimeUnit

/**
 * itemClicked defaults to a no-op, so the cards still bind when no handler is given;
 * isPlaceInFavorites is keyed by the place's idAfisha.
 */
class ShortPlaceItemDelegate(
    private val itemClicked: (place: ShortPlace) -> Unit = {},
    private val isPlaceInFavorites: (idAfisha: Long) -> Boolean
) : AdapterDelegate<DisplayableItem>() {
    // Stays null until updateUserLocation is called, and while it is null every card hides its
    // distance.
    private var currentUserLocation: Location? = null

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        // The choice rests only on the runtime type of the item, so any ShortPlace in the list is
        // drawn by this delegate.
        return items[position] is ShortPlace
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any?>
    ) {
        (holder as ShortPlaceItemDelegate.ViewHolder).bind(items[position] as ShortPlace)
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.item_short_place, parent, false)
        return ViewHolder(view)
    }

    // Only stores the value: cards already on screen keep their old distance until the adapter
    // binds them again.
    fun updateUserLocation(location: Location) {
        currentUserLocation = location
    }

    // Inner so that binding can read the delegate's location, favorite lookup and click callback.
    inner class ViewHolder(val view: View) : BaseViewHolder(view) {

        private val image: ImageView = view.short_place_image
        private val ratingText: PlaceRatingView = view.short_place_rating
        private val titleText: TextView = view.short_place_title
        private val priceRatingView: TextView = view.short_place_price_rating
        private val distanceText: TextView = view.short_place_distance
        private val worksUpToText: TextView = view.short_place_works_up_to
        private val cashboxView: View = view.short_place_option_cashbox
        private val bookingView: View = view.short_place_option_booking
        private val preOrderView: View = view.short_place_option_pre_order

        private val favorite: ImageView = view.short_place_option_favorite
        private val locationInfoText: TextView = view.short_place_location
        internal val placeIcon: ImageView = view.short_place_icon

        init {
            ViewUtils.addPressScaleEffect(view)
        }

        private fun setUpData(place: ShortPlace) {

            val placeIcon = getPlaceIcon(place.tags)

            // The category icon is shown first and acts as a placeholder until the cover image
            // arrives.
            placeIcon.iconRes.let {
                this@ViewHolder.placeIcon.setImageResource(it)
            }

            image.loadImageWithResize(place.coverUrl) {
                listener(object : RequestListener<String, GlideDrawable> {
                    override fun onException(
                        e: Exception?,
                        model: String?,
                        target: Target<GlideDrawable>?,
                        isFirstResource: Boolean
                    ) = false

                    override fun onResourceReady(
                        resource: GlideDrawable?,
                        model: String?,
                        target: Target<GlideDrawable>?,
                        isFromMemory: Boolean,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Setting resource 0 clears the category icon once the cover is ready;
                        // returning false lets Glide still put the image into the view. On failure
                        // onException also returns false, and the icon stays.
                        this@ViewHolder.placeIcon.setImageResource(0)
                        return false
                    }
                })
                centerCrop()
            }

            // favorites

            val isPlaceInFavorites =
                this@ShortPlaceItemDelegate.isPlaceInFavorites(place.idAfisha)

            // The favorite state is looked up again on every bind.
            favorite.setVisibleIf(isPlaceInFavorites)

            // rating

            ratingText.setRating(place.rating)

            locationInfoText.text = place.address

            titleText.text = place.name

            // If priceRating is null, let is skipped and the elvis branch hides the view.
            // Otherwise the assignment makes let return Unit, which is non-null, so run shows the
            // view.
            place.priceRating?.toInt()?.let {
                priceRatingView.text = getCostRateSpan(it, itemView.context, addBold = false)
            }?.run {
                priceRatingView.makeVisible()
            } ?: priceRatingView.makeGone()

            // distance
            currentUserLocation
                ?.run {
                    // Location.distanceTo gives the straight-line distance in metres as a Float,
                    // which is widened to Double before formatting.
                    distanceText.text =
                        distanceTo(place.coordinates.toLocation()).toDouble().formatDistance(view.context)
                    distanceText.makeVisible()
                }
                ?: distanceText.makeGone()

            // A null result hides the hours line entirely.
            place.workingHours.getWorkingHoursInfo(
                ResourceProvider(view.context)
            )
                ?.let {

                    // red dot when closed, or when open with additional info
                    val isClosed = it.isClosed || !it.isClosed && it.additionalInfo != null

                    worksUpToText.text = it.timeState
                    // The dot goes in the left slot, and 0 leaves that slot empty. For example, an
                    // open place with non-null additionalInfo still gets the red dot.
                    worksUpToText.setCompoundDrawablesWithIntrinsicBounds(
                        if (isClosed) R.drawable.shape_red_dot
                        else 0
                        , 0, 0, 0
                    )
                    worksUpToText.makeVisible()
                }
                ?: worksUpToText.makeGone()

            // service icons

            cashboxView.setVisibleIf(place.isCheckInAvailable)

            bookingView.setVisibleIf(place.isReservationAvailable)


            preOrderView.setVisibleIf(place.isPreorderAvailable)

        }

        /**
         * Card content is refreshed before the click subscription is made, and the subscription is
         * handed to safeSubscribe. throttleFirst passes the first tap and drops any further taps
         * within the next 1000 ms, so a quick double tap calls itemClicked once with the bound
         * item.
         */
        fun bind(item: ShortPlace) {

            setUpData(item)

            safeSubscribe {
                itemView.clicks()
                    .throttleFirst(1_000L, TimeUnit.MILLISECONDS)
                    .subscribeObservable { item.also(itemClicked) }
            }
        }
    }
}
