/*
 * Declares the calls a presenter makes to drive the reservation history screen: list content,
 * empty, stub and loading states, errors, a reservation's actions, cancellation feedback and moves
 * to other screens. Each method's StateStrategyType sets the Moxy strategy that decides how its
 * call is kept in the view state's command queue and replayed to a view that attaches later.
 */
package ru.evnovel.guestapp.presentation.view.profile.reservation

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.redmadrobot.evnovel.model.AdapterItem
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import ru.evnovel.guestapp.model.reservation.Reservation
import ru.evnovel.guestapp.ui.model.profile.reservation.ReservationHistoryData
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy

interface ReservationsHistoryView : MvpView {
    /**
     * AddToEndStrategy appends every call, so showLoading, showContent, showLoading leaves three
     * commands that replay in that order.
     */
    @StateStrategyType(AddToEndStrategy::class)
    fun showContent(items: List<AdapterItem<ReservationHistoryData>>)

    @StateStrategyType(AddToEndStrategy::class)
    fun showEmpty()

    @StateStrategyType(AddToEndStrategy::class)
    fun showStub()

    /**
     * AddToEndSingleStrategy removes any earlier command of the same kind before appending, so
     * showError("a") then showError("b") keeps only "b".
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showError(message: String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showReservationActions(item: Reservation)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showReservationCanceledMessage()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showReservationCancellationError(message: String)

    @StateStrategyType(AddToEndStrategy::class)
    fun showLoading()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun switchToPlaceScreen(placeId: Long)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun switchToSearchPlacesScreen()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun switchToWebReservationScreen(reservationUrl: String, placeId: Long)

    @StateStrategyType(AddToEndStrategy::class)
    fun toggleReservationCancel(show: Boolean)
}
