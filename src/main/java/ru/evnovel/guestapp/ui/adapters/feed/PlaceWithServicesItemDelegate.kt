/*
 * Renders feed rows for a ShortPlace as a card with a cover image, rating, distance, price level,
 * working-hours state, a favorite toggle and service buttons. The adapter asks isForViewType
 * whether an item belongs here, onCreateViewHolder inflates the card, and onBindViewHolder hands
 * the place to ViewHolder.bind, which fills the views and attaches click listeners. All outside
 * behavior comes through the constructor lambdas: clicks are reported outward, while favorite
 * state and the user location are read on each bind. A favorite click shows a progress view until
 * the caller invokes the supplied onSuccess callback.
 */
package ru.evnovel.guestapp.ui.adapters.feed

import android.location.Location
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import extensions.enableClip
import extensions.formatDistance
import app.rx2.makeGone
import app.rx2.makeInvisible
import app.rx2.makeVisible
import app.rx2.setVisibleIf
import kotlinx.android.synthetic.main.item_feed_place_with_services.view.*
import app.resources.ResourceProvider
import ru.platius.mobile.R
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.ui.view.ReservationView
import ru.evnovel.guestapp.utils.getCostRateSpan
import ru.evnovel.guestapp.utils.getRatingString
import ru.evnovel.guestapp.utils.getReservationTime
import ru.evnovel.guestapp.utils.getWorkingHoursInfo
import ru.evnovel.guestapp.utils.loadImageWithResize

/**
 * The default favoritesClicked does nothing, so with it the progress view stays shown until the
 * row is bound again; a supplied callback ends that state by calling onSuccess.
 */
class PlaceWithServicesItemDelegate(
    private val onItemClicked: (place: ShortPlace) -> Unit,
    private val onServiceClicked: (place: ShortPlace, caseTag: Int) -> Unit,
    private val favoritesClicked: (place: ShortPlace, adapterPosition: Int, onSuccess: () -> Unit) -> Unit = { _, _, _ -> },
    private val isPlaceInFavorites: (placeId: Long) -> Boolean,
    private val getLocation: () -> Location?,
) : AdapterDelegate<DisplayableItem>() {
    override fun isForViewType(
        items: List<DisplayableItem>,
        position: Int,
    ): Boolean = items[position] is ShortPlace

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>,
    ) {
        // The hard cast relies on the adapter routing only items accepted by isForViewType here;
        // payloads are ignored, so every bind redraws the whole card.
        val item = items[position] as ShortPlace
        (holder as ViewHolder).bind(item, position)
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
    ): RecyclerView.ViewHolder {
        val view =
            layoutInflater.inflate(
                R.layout.item_feed_place_with_services,
                parent,
                false,
            )
        return ViewHolder(view)
    }

    // The holder is inner so it can reach the delegate's callbacks; its views are looked up once
    // here and reused across binds of recycled rows.
    inner class ViewHolder(
        private val view: View,
    ) : RecyclerView.ViewHolder(view) {
        private val image: ImageView = view.place_with_services_image
        private val favoriteButton: View = view.place_with_services_favorite_button
        private val favoriteProgress: View = view.place_with_services_favorite_progress
        private val ratingText: TextView = view.place_with_services_rating
        private val titleText: TextView = view.place_with_services_title
        private val distanceText: TextView = view.place_with_services_distance
        private val priceRatingText: TextView = view.place_with_services_price_rating
        private val worksUpToText: TextView = view.place_with_services_works_up_to
        private val reservationServiceView: View = view.place_with_services_reservation
        private val reservationServiceWithTimeView: ReservationView = view.place_with_services_reservation_with_time
        private val preorderServiceView: View = view.place_with_services_preorder
        private val checkInServiceView: View = view.place_with_services_check_in

        init {
            view.enableClip()
        }

        /**
         * Each optional field has both a shown and a hidden branch, so a recycled holder never
         * keeps a value from the previous place.
         */
        private fun setUpData(place: ShortPlace) {
            // The location is read once per bind; when it is null, the distance label is hidden
            // instead of computed.
            val location = getLocation()

            image.loadImageWithResize(place.coverUrl) {
                placeholder(R.drawable.gallery_placeholder)
                error(R.drawable.gallery_placeholder)
                centerCrop()
            }

            // Resetting the button and progress here also clears a progress state left by a
            // favorite click made under an earlier binding.
            favoriteButton.isSelected = isPlaceInFavorites(place.idAfisha)
            favoriteButton.makeVisible()
            favoriteProgress.makeGone()

            getRatingString(place.rating)
                ?.let {
                    ratingText.text = it
                    ratingText.makeVisible()
                } ?: run {
                    ratingText.makeGone()
                }

            titleText.text = place.name

            location?.let {
                distanceText.text = place.getDistanceTo(it).formatDistance(view.context)
                distanceText.makeVisible()
            } ?: run {
                distanceText.makeGone()
            }

            place.priceRating?.toInt()?.let {
                priceRatingText.text = getCostRateSpan(it, itemView.context, addBold = false)
                priceRatingText.makeVisible()
            } ?: run {
                priceRatingText.makeGone()
            }

            place.workingHours
                .getWorkingHoursInfo(ResourceProvider(view.context))
                ?.let {
                    worksUpToText.text = it.timeState
                    worksUpToText.makeVisible()
                } ?: run {
                    worksUpToText.makeGone()
                }

            // Reservation uses two alternative views. With only reservation available, the timed
            // view is shown; with reservation plus check-in or preorder, the plain button is
            // shown; without reservation, neither is shown. Example: reservation true, check-in
            // false and preorder true give the plain button only.
            val reservationServicesVisible =
                place.isReservationAvailable && (place.isCheckInAvailable || place.isPreorderAvailable)

            val reservationWithTimeServicesVisible =
                place.isReservationAvailable && !place.isCheckInAvailable && !place.isPreorderAvailable

            // service codes passed on click: -1 check-in, 100 preorder, 3 reservation
            checkInServiceView.setVisibleIf(place.isCheckInAvailable)
            checkInServiceView.setOnClickListener {
                onServiceClicked(place, -1)
            }

            preorderServiceView.setVisibleIf(place.isPreorderAvailable)
            preorderServiceView.setOnClickListener {
                onServiceClicked(place, 100)
            }

            // When all three services are offered, the preorder view wraps its content with weight
            // 0. Otherwise it gets width 0 and weight 1, so it stretches to share the leftover row
            // space by weight.
            val similarWidth = place.isCheckInAvailable && place.isReservationAvailable && place.isPreorderAvailable
            val reservationServiceParams =
                LinearLayout.LayoutParams(
                    if (similarWidth) {
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    } else {
                        0
                    },
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    if (similarWidth) {
                        0f
                    } else {
                        1f
                    },
                )

            // New params are built on every bind, so a recycled row switches correctly between the
            // two width modes.
            preorderServiceView.setLayoutParams(reservationServiceParams)

            reservationServiceView.setVisibleIf(reservationServicesVisible)
            reservationServiceView.setOnClickListener {
                onServiceClicked(place, 3)
            }

            reservationServiceWithTimeView.setVisibleIf(reservationWithTimeServicesVisible)
            // The reservation time is set on every bind, even while this view is hidden.
            reservationServiceWithTimeView.setReservationTime(getReservationTime())
            reservationServiceWithTimeView.setOnClickListener {
                onServiceClicked(place, 3)
            }
        }

        fun updateFavorite(isFavorite: Boolean) {
            favoriteButton.isSelected = isFavorite
            favoriteButton.makeVisible()
            favoriteProgress.makeGone()
        }

        /**
         * The position is captured at bind time and passed to favoritesClicked as is; it is not
         * read again when the click happens.
         */
        fun bind(
            item: ShortPlace,
            position: Int,
        ) {
            setUpData(item)

            itemView.setOnClickListener {
                onItemClicked(item)
            }

            // On success the favorite state is read again through isPlaceInFavorites rather than
            // toggled locally, so the button shows whatever the caller stored.
            favoriteButton.setOnClickListener {
                favoriteButton.makeInvisible()
                favoriteProgress.makeVisible()

                favoritesClicked(item, position) {
                    updateFavorite(isPlaceInFavorites(item.idAfisha))
                }
            }
        }
    }
}
