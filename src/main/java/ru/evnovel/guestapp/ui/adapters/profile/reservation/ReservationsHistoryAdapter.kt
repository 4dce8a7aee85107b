/*
 * Shows a paged reservation history in which section headers are mixed with reservation rows.
 * changeItems replaces the list through a DiffUtil pass, so only changed rows are redrawn. Header
 * rows use their layout resource id as the view type, so onCreateCustomViewHolder can inflate that
 * id directly into a HeaderHolder. Reservation rows fall back to the base view type and are built
 * by createItemHolder. bindItem sends each item to the matching holder. ViewHolder formats the
 * date, guest count, status text and status color, and resolves clicks against the adapter's
 * current list.
 */
package ru.evnovel.guestapp.ui.adapters.profile.reservation

import android.content.Context
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.redmadrobot.evnovel.model.AdapterItem
import com.redmadrobot.plazius.ui.adapter.PagedItemsAdapter
import com.redmadrobot.evnovel.ui.view.RoundedImageView

import java.util.Locale

import com.bumptech.glide.Glide

import utils.getPluralString

import org.joda.time.format.DateTimeFormat

import ru.platius.mobile.R
import ru.evnovel.guestapp.core.model.common.EvnovelDateTime
import ru.evnovel.guestapp.model.reservation.Reservation
import ru.evnovel.guestapp.model.reservation.ReservationStatus
import ru.evnovel.guestapp.ui.model.profile.reservation.ReservationHistoryData

class ReservationsHistoryAdapter(
    private val onClick: (ReservationHistoryData) -> Unit = {},
    loadPrevListener: () -> Unit,
    loadNextListener: () -> Unit
) : PagedItemsAdapter<ReservationHistoryData, ReservationsHistoryAdapter.ViewHolder>(
    onClick,
    loadPrevListener,
    loadNextListener
) {
    // The order matters: the diff is computed while items still holds the old list, then items is
    // swapped, then updates are dispatched. Assigning first would make the callback compare the
    // new list with itself.
    override fun changeItems(newValues: List<AdapterItem<ReservationHistoryData>>) {
        val diffUtilsCallback =
            ReservedPlaceItemDiffUtilsCallback(
                items,
                newValues
            )

        val diffResult = DiffUtil.calculateDiff(diffUtilsCallback)

        // toMutableList makes a new list, so later changes to the caller's newValues do not reach
        // the adapter.
        items = newValues.toMutableList()

        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position].item
        // The else branch covers a null item and any other subtype, giving them the base type.
        return when (item) {
            is ReservationHistoryData.ReservationHistoryItem -> super.getItemViewType(position)
            is ReservationHistoryData.ReservationHistoryHeader -> R.layout.item_reservation_header
            else -> super.getItemViewType(position)
        }

    }

    // Every view type routed here becomes a HeaderHolder. The layout inflated is the view type
    // value itself.
    override fun onCreateCustomViewHolder(viewType: Int, parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(viewType, parent, false)

        return HeaderHolder(itemView)
    }

    override fun bindItem(
        item: ReservationHistoryData,
        view: View,
        holder: RecyclerView.ViewHolder?,
        position: Int
    ) {
        // The safe casts make a mismatched holder skip binding silently. Items of other kinds, or
        // null, are not bound.
        when (item) {
            is ReservationHistoryData.ReservationHistoryItem -> {
                (holder as? ViewHolder)?.bind(item.reservation)
            }
            is ReservationHistoryData.ReservationHistoryHeader -> {
                (holder as? HeaderHolder)?.bind(item.isActive)
            }
        }
    }

    override fun createItemHolder(container: ViewGroup, position: Int): ViewHolder {
        val itemView: View = LayoutInflater.from(container.context)
            .inflate(R.layout.item_reservation, container, false)
        return ViewHolder(itemView)
    }

    // Nested rather than inner because it needs no adapter state.
    class HeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById(R.id.title_text_view)

        fun bind(isActive: Boolean) {
            titleView.setText(
                if (isActive) R.string.reservations_history_header_active
                else R.string.reservations_history_header_past
            )
        }
    }

    // Declared inner because the click listener reads the adapter's items.
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val imageView = itemView.findViewById<RoundedImageView>(R.id.imageView)
        private val nameView = itemView.findViewById<TextView>(R.id.name_text_view)
        private val addressView = itemView.findViewById<TextView>(R.id.address_text_view)
        private val infoView = itemView.findViewById<TextView>(R.id.info_text_view)
        private val divider = itemView.findViewById<View>(R.id.divider_view)
        private val status = itemView.findViewById<TextView>(R.id.status_text_view)

        /**
         * The date is printed with Russian month names and the time in 24-hour form. For example,
         * a reservation at 19:30 on the 5th gives "05" plus the full month name, and "19:30". Both
         * are then placed into a string template.
         */
        private fun getFormattedDateTime(reservationDateAndTime: EvnovelDateTime, context: Context): String {
            val datePattern = DateTimeFormat.forPattern("dd MMMM").withLocale(Locale("ru"))
            val timePattern = DateTimeFormat.forPattern("HH:mm")

            val date = datePattern.print(reservationDateAndTime.value)
            val time = timePattern.print(reservationDateAndTime.value)

            return context.getString(R.string.reservations_data_time_template, date, time)
        }

        private fun getStatusText(item: Reservation, context: Context): String {
            // This is an exhaustive when over the enum without an else, so adding a
            // ReservationStatus value needs a branch here and in the color mapping in bind.
            val statusResourceId = when (item.status) {
                ReservationStatus.CREATED_DYNAMIC ->
                    R.string.reservations_status_created_dynamic
                ReservationStatus.CAME ->
                    R.string.reservations_status_came
                ReservationStatus.CANCELED_BY_ORGANIZATION ->
                    R.string.reservations_status_canceled_by_organization
                ReservationStatus.CLOSED ->
                    R.string.reservations_status_closed
                ReservationStatus.DID_NOT_COME ->
                    R.string.reservations_status_did_not_come
                ReservationStatus.CANCELED_BY_USER ->
                    R.string.reservations_status_canceled_by_user
            }

            // With a deposit, the plain status string is nested inside a second template.
            return if (item.hasDeposit) {
                context.getString(
                    R.string.reservations_status_template_with_deposit,
                    context.getString(statusResourceId)
                )
            } else {
                context.getString(statusResourceId)
            }
        }

        /**
         * SRC_ATOP tints only the drawn pixels of the background: black when active, gray_zero
         * otherwise.
         */
        private fun getInfoColorFilter(active: Boolean, context: Context): ColorFilter {
            return PorterDuffColorFilter(
                ContextCompat.getColor(
                    context,
                    if (active) R.color.black else R.color.gray_zero
                ),
                PorterDuff.Mode.SRC_ATOP
            )
        }

        private fun getTextColor(active: Boolean, context: Context): Int =
            ContextCompat.getColor(
                context,
                if (active) R.color.white else R.color.gray_nine
            )

        fun bind(item: Reservation) {
            nameView.text = item.placeName
            addressView.text = item.placeAddress

            // The plural form is picked by guestCount.
            val guestName = infoView.resources.getPluralString(
                R.plurals.guests_count,
                item.guestCount
            )

            // The result is, for example, "<date and time>, <guest plural>". The format uses the
            // default locale.
            infoView.text =
                String.format(
                    "%s, %s",
                    getFormattedDateTime(item.reservationDateAndTime, infoView.context),
                    guestName
                )
            // If the info view has no background, no tint is applied, but the text color below
            // still changes.
            infoView.background?.colorFilter = getInfoColorFilter(item.isActive(), imageView.context)
            infoView.setTextColor(getTextColor(item.isActive(), imageView.context))

            // The same placeholder is used while loading and on error. dontAnimate shows the
            // result without a transition.
            Glide.with(imageView.context)
                .load(item.imageUrl)
                .centerCrop()
                .placeholder(R.drawable.img_resevation_place_palceholder)
                .error(R.drawable.img_resevation_place_palceholder)
                .dontAnimate()
                .into(imageView)

            // One color drives both the status text and the divider. Green marks created or
            // attended reservations, red marks cancellation by the organization, and gray covers
            // the rest.
            val color = when (item.status) {
                ReservationStatus.CREATED_DYNAMIC,
                ReservationStatus.CAME ->
                    ContextCompat.getColor(status.context, R.color.x_green)
                ReservationStatus.CANCELED_BY_ORGANIZATION ->
                    ContextCompat.getColor(status.context, R.color.x_red)
                ReservationStatus.CLOSED,
                ReservationStatus.DID_NOT_COME,
                ReservationStatus.CANCELED_BY_USER ->
                    ContextCompat.getColor(status.context, R.color.base_gray_c7)
            }

            status.text = getStatusText(item, status.context)
            status.setTextColor(color)
            divider.setBackgroundColor(color)

            itemView.setOnClickListener {
                // The position is read at click time rather than captured at bind, so the item
                // reported matches the list after any diff. The check skips NO_POSITION and
                // positions past the current list.
                val pos = adapterPosition
                if (pos != RecyclerView.NO_POSITION && pos < items.size) {
                    items[pos].item?.let { onClick(it) }
                }
            }
        }
    }
}
