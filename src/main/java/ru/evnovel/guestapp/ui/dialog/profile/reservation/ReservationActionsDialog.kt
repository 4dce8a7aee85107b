/*
 * Bottom sheet of actions for one Reservation: book again, cancel, call the reservation's phone,
 * or show the place. The Reservation travels through the argument bundle and is read lazily on
 * first use in onViewCreated. There each action view's visibility is set from the reservation's
 * state, and its click is routed to every host (activity, target fragment, parent fragment)
 * implementing ReservationActionsInterface. Each handler closes the dialog from inside the loop
 * over hosts, so the sheet stays open when no host implements the interface.
 */
package ru.evnovel.guestapp.ui.dialog.profile.reservation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.rx2.setVisibleIf
import ru.platius.mobile.R
import ru.evnovel.guestapp.model.reservation.Reservation
import ru.evnovel.guestapp.ui.dialog.BaseBottomSheetDialogFragment

//ReservationActionsDialog - actions available for a reservation
class ReservationActionsDialog : BaseBottomSheetDialogFragment() {


    private val reservation: Reservation by lazy {
        // Read on first access, and it relies on newInstance having stored the reservation under
        // ARG_RESERVATION.
        arguments?.getSerializable(ARG_RESERVATION) as Reservation
    }

    companion object {

        private const val TAG = "ReservationActionsDialog"

        private const val ARG_RESERVATION = "ReservationActionsDialog.arg.reservation"

        //Fabrics

        //Creates a new instance of ReservationActionsDialog
        fun newInstance(reservation: Reservation): ReservationActionsDialog {
            val dialog = ReservationActionsDialog()
            val args = Bundle()
            args.putSerializable(ARG_RESERVATION, reservation)
            dialog.arguments = args
            return dialog
        }
    }


    //Lifecycle


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return layoutInflater.inflate(R.layout.layout_reservation_actions, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //Handle reserve again button
        reservation.reservationUrl?.also { url ->
            requireView().findViewById<TextView>(R.id.reserveAgain)
                .apply {
                    // Shown only for a reservation that is not active and has a non-blank URL. For
                    // example, an inactive reservation with an empty URL keeps it hidden.
                    setVisibleIf(reservation.isActive().not() && url.isBlank().not())
                    setOnClickListener {
                        listOfNotNull<Any>(activity, targetFragment, parentFragment)
                                .filterIsInstance<ReservationActionsInterface>()
                                .forEach {
                                    // The URL passed on is the non-null one captured above,
                                    // together with the reservation's placeId.
                                    it.onReserveAgainChosen(url, reservation.placeId)
                                    requireDialog().dismiss()
                                }
                    }
                }
        }

        //Handle cancel reservation button
        requireView().findViewById<TextView>(R.id.cancelReservation)
            .apply {
                // Cancelling is offered only while the reservation is active.
                setVisibleIf(reservation.isActive())
                setOnClickListener {
                    listOfNotNull<Any>(activity, targetFragment, parentFragment)
                            .filterIsInstance<ReservationActionsInterface>()
                            .forEach {
                                it.onCancelChosen(reservation.id)
                                requireDialog().dismiss()
                            }
                }
            }

        //Handle call button
        requireView().findViewById<TextView>(R.id.callPhone)
            .apply {
                setVisibleIf(reservation.phone.isBlank().not())
                // The phone number is inserted into the reservations_action_call string resource.
                text = getString(R.string.reservations_action_call, reservation.phone)
                setOnClickListener {
                    listOfNotNull<Any>(activity, targetFragment, parentFragment)
                            .filterIsInstance<ReservationActionsInterface>()
                            .forEach {
                                it.onCallChosen(reservation.phone)
                                requireDialog().dismiss()
                            }
                }
            }

        //Handle show place button
        requireView().findViewById<TextView>(R.id.showPlace)
            .setOnClickListener {
                // No visibility rule is applied to this action, so it appears as the layout
                // defines it.
                listOfNotNull<Any>(activity, targetFragment, parentFragment)
                        .filterIsInstance<ReservationActionsInterface>()
                        .forEach {
                            it.onShowPlaceChosen(reservation.placeId)
                            requireDialog().dismiss()
                        }
            }
    }


}
