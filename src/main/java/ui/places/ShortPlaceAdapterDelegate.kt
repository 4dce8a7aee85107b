/*
 * Renders ShortPlace list items as large place cards: it inflates item_large_place and fills in
 * the cover image, rating, metro, working hours, service options, price and verdict. The delegate
 * claims any position whose item is a ShortPlace. Its inner view holder uses the delegate's
 * constructor callbacks for item clicks, favorite toggles and favorite lookup. When no payloads
 * arrive, the holder does a full bind. When payloads arrive, only the favorite state is updated,
 * and the first payload must be a Boolean. Tapping the favorite button swaps it for a progress
 * spinner until a later bind restores it.
 */
package ui.places

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ResourceProvider
import app.rx2.addPressScaleEffect
import app.rx2.makeGone
import app.rx2.makeInvisible
import app.rx2.makeVisible
import app.rx2.setVisibleIf
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import ru.platius.mobile.R
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.ui.view.PlaceRatingView
import ru.evnovel.guestapp.utils.getCostRateSpan
import ru.evnovel.guestapp.utils.getWorkingHoursInfo
import ru.evnovel.guestapp.utils.loadImageWithResize

class ShortPlaceAdapterDelegate(
  private val itemClicked: (ShortPlace) -> Unit,
  private val favoritesClicked: (ShortPlace, Int) -> Unit,
  private val isPlaceInFavorites: (Long) -> Boolean,
) : AdapterDelegate<DisplayableItem>() {

  /**
   * The item type is the only test, so any ShortPlace at this position is handled here.
   */
  override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
    return items[position] is ShortPlace
  }

  override fun onBindViewHolder(
    items: List<DisplayableItem>,
    position: Int,
    holder: RecyclerView.ViewHolder,
    payloads: List<Any>
  ) {
    // Both casts rely on isForViewType having matched and on onCreateViewHolder having built this
    // holder type.
    val model = items[position] as ShortPlace
    (holder as LargePlaceViewHolder).bind(model, position, payloads)
  }

  override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
    val view = layoutInflater.inflate(R.layout.item_large_place, parent, false)
    return LargePlaceViewHolder(view)
  }

  /**
   * The class is inner so its bind code can reach the delegate's itemClicked, favoritesClicked and
   * isPlaceInFavorites lambdas.
   */
  inner class LargePlaceViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val root = view
    private val image = view.findViewById<ImageView>(R.id.large_place_image)
    private val closingSoonView = view.findViewById<TextView>(R.id.large_place_closing_soon_view)
    private val favoriteButton = view.findViewById<ImageButton>(R.id.large_place_favorite_button)
    private val favoriteProgress = view.findViewById<ProgressBar>(R.id.large_place_favorite_progress)
    private val ratingView = view.findViewById<PlaceRatingView>(R.id.large_place_rating)
    private val newBadge = view.findViewById<TextView>(R.id.large_place_new)
    private val titleView = view.findViewById<TextView>(R.id.large_place_title)
    private val priceRatingView = view.findViewById<TextView>(R.id.large_place_price_rating)
    private val metroView = view.findViewById<TextView>(R.id.large_place_metro)
    private val worksUpToView = view.findViewById<TextView>(R.id.large_place_works_up_to)
    private val cashboxOption = view.findViewById<ImageView>(R.id.large_place_option_cashbox)
    private val bookingOption = view.findViewById<ImageView>(R.id.large_place_option_booking)
    private val preOrderOption = view.findViewById<ImageView>(R.id.large_place_option_pre_order)
    private val descriptionView = view.findViewById<TextView>(R.id.large_place_description)
    private val costAddressDivider = view.findViewById<ImageView>(R.id.large_place_cost_and_address_divider)

    init {
      view.addPressScaleEffect()
    }

    private fun setUpData(place: ShortPlace) {
      image.loadImageWithResize(place.coverUrl, block = {
        placeholder(R.drawable.gallery_placeholder)
        error(R.drawable.gallery_placeholder)
        centerCrop()
      })
      // A full bind takes the favorite state from the lookup callback by idAfisha. It also clears
      // any spinner left on a recycled view by an earlier tap.
      favoriteButton.isSelected = isPlaceInFavorites(place.idAfisha)
      favoriteButton.makeVisible()
      favoriteProgress.makeGone()
      ratingView.setRating(place.rating)
      // The new badge is hidden on every full bind, whatever the model holds.
      newBadge.setVisibleIf(false)
      titleView.text = place.name

      val metroName = place.availableMetro
      // The divider shows only when both metro text and price text will show; for example, a metro
      // name with a null priceRating hides it.
      costAddressDivider.setVisibleIf(metroName != null && place.priceRating != null)

      if (metroName != null) {
        metroView.text = itemView.context.getString(R.string.place_item_metro_template, metroName)
        metroView.makeVisible()
      } else {
        metroView.makeGone()
      }
      // A null result hides both the hours and closing-soon labels. Otherwise closing-soon shows
      // only when additionalInfo is non-null.
      val info = place.workingHours.getWorkingHoursInfo(ResourceProvider(root.context))
      if (info != null) {
        worksUpToView.text = info.timeState
        closingSoonView.text = info.additionalInfo
        closingSoonView.setVisibleIf(info.additionalInfo != null)
        worksUpToView.makeVisible()
      } else {
        worksUpToView.makeGone()
        closingSoonView.makeGone()
      }

      cashboxOption.setVisibleIf(place.isCheckInAvailable)
      bookingOption.setVisibleIf(place.isReservationAvailable)
      preOrderOption.setVisibleIf(place.isPreorderAvailable)

      val priceRating = place.priceRating
      if (priceRating != null) {
        priceRatingView.text =
          getCostRateSpan(priceRating.toInt(), itemView.context, R.color.base_gray_c6)
        priceRatingView.makeVisible()
      } else {
        // Invisible rather than gone keeps the price slot's space in the layout. Clearing the text
        // keeps a recycled view from showing an old price.
        priceRatingView.makeInvisible()
        priceRatingView.text = ""
      }

      descriptionView.text = place.verdict
    }

    private fun updateFavorite(isFavorite: Boolean) {
      favoriteButton.isSelected = isFavorite
      favoriteButton.makeVisible()
      favoriteProgress.makeGone()
    }

    fun bind(model: ShortPlace, position: Int, payloads: List<Any>) {
      if (payloads.isEmpty()) {
        setUpData(model)
      } else {
        // The payload path touches only the favorite views. A first payload that is not a Boolean
        // throws ClassCastException.
        updateFavorite(payloads.first() as Boolean)
      }

      // Listeners are set again on every bind, payload binds included, so they capture the current
      // model and position.
      itemView.setOnClickListener {
        itemClicked(model)
      }

      favoriteButton.setOnClickListener {
        // The spinner stays until updateFavorite or setUpData next runs for this holder.
        favoriteButton.makeInvisible()
        favoriteProgress.makeVisible()
        // The position passed is the one captured at this bind.
        favoritesClicked(model, position)
      }
    }
  }
}
