/*
 * Drives the reservation history screen: it subscribes once to the use case's pagination stream
 * and turns each state into a stub, an empty screen or adapter rows. Refresh, paging and cancel
 * only trigger the use case, and the list reaches the view through that same stream. The use case
 * is cleared and its DI component released in onDestroy. Place, rebooking and call actions go
 * straight to view navigation or a dial intent.
 */
package ru.evnovel.guestapp.presentation.presenter.history

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.di.AppComponentProvider
import app.pagination.PaginationState
import app.resources2.ResourceManager
import app.rx2.ShareUtils
import app.rx2.formatPhone as asString
import app.rx2.completableIoToMain
import com.redmadrobot.evnovel.model.AdapterItem
import com.redmadrobot.evnovel.model.AdapterItem.ViewType
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import mvp.BasePresenter
import ru.evnovel.guestapp.model.reservation.Reservation
import ru.evnovel.guestapp.presentation.view.profile.reservation.ReservationsHistoryView
import ru.evnovel.guestapp.ui.model.profile.reservation.ReservationHistoryData
import ru.evnovel.guestapp.usecase.user.profile.reservation.ReservationsHistoryUseCase
import ru.platius.mobile.R

class ReservationsHistoryListPresenter : BasePresenter<ReservationsHistoryView>() {

    companion object {
        private const val RESERVATION_LIST_UPDATE_TIME_IN_MINUTES = 5
    }

    @Inject
    internal lateinit var reservationsHistoryUseCase: ReservationsHistoryUseCase

    @Inject
    internal lateinit var resourceManager: ResourceManager

    /**
     * Starts at construction, so an age-based reload in onResume needs the interval to pass after
     * the presenter is created.
     */
    private var lastUpdateTime: Long = Calendar.getInstance().timeInMillis

    init {
        // Injection runs in init so the lateinit fields are set before onFirstViewAttach uses
        // them.
        AppComponentProvider.get().getReservationsHistoryComponent().inject(this)
    }

    override fun onFirstViewAttach() = safeSubscribe {
        reservationsHistoryUseCase.subscribeToHistoryObservable()
            .subscribe(
                {
                    // An error with no data shows the stub, and an empty list without error shows
                    // the empty view. Anything else, including data with a paging error, is
                    // rendered as rows.
                    if (it.hasLoadingErrorAndEmpty()) {
                        viewState.showStub()
                    } else if (it.isEmptyWithoutError()) {
                        viewState.showEmpty()
                    } else {
                        viewState.showContent(createItems(it))
                    }
                },
                {
                    // An Rx error ends this subscription, so the view gets no further list
                    // updates.
                    viewState.showStub()
                }
            )
    }

    /**
     * Builds top error or loader, grouped reservations, then bottom error or loader. On each edge
     * an error row takes precedence over a loader row.
     */
    fun createItems(state: PaginationState<Reservation, Unit>): List<AdapterItem<ReservationHistoryData>> {
        val topLoader: List<AdapterItem<ReservationHistoryData>> = when {
            state.isLoadingErrorStart -> listOf(AdapterItem.of(ViewType.ERROR_PREV))
            !state.isAllLoadedStart -> listOf(AdapterItem.of(ViewType.LOADER_PREV))
            else -> emptyList()
        }

        // groupBy keeps first-seen key order: for [inactive, active, inactive] this gives
        // header(false), two items, header(true), one item. An empty list yields no headers.
        val actualListData = state.dataList.groupBy { it.isActive() }
            .flatMap {
                val historyHeader = listOf<ReservationHistoryData>(ReservationHistoryData.ReservationHistoryHeader(it.key))
                val historyItems = it.value.map { reservation ->
                    ReservationHistoryData.ReservationHistoryItem(reservation)
                }
                historyHeader + historyItems
            }.map { AdapterItem.of(ViewType.ITEM, it) }

        val bottomLoader: List<AdapterItem<ReservationHistoryData>> = when {
            state.isLoadingErrorEnd -> listOf(AdapterItem.of(ViewType.ERROR_NEXT))
            !state.isAllLoadedEnd -> listOf(AdapterItem.of(ViewType.LOADER_NEXT))
            else -> emptyList()
        }
        return topLoader + actualListData + bottomLoader
    }

    fun onRefresh() {
        // The loading view is shown first, and the reloaded state replaces it through the stream.
        viewState.showLoading()
        reservationsHistoryUseCase.reload()
    }

    // Reloads the list after a finished reservation or when it is older than the update interval
    fun onResume() {
        // toMinutes truncates and the check is strictly greater, so 5m59s gives 5 and no reload,
        // while 6m gives 6 and a reload. Math.abs keeps a clock set backwards from blocking
        // reloads.
        val difference = Math.abs(TimeUnit.MILLISECONDS.toMinutes(Calendar.getInstance().timeInMillis - lastUpdateTime))
        if (reservationsHistoryUseCase.isReservationFinshed() ||
            difference > RESERVATION_LIST_UPDATE_TIME_IN_MINUTES) {
            onRefresh()
            // Clearing the flag stops the next resume from reloading again for the same finished
            // reservation.
            reservationsHistoryUseCase.setReservationFinished(false)
            lastUpdateTime = Calendar.getInstance().timeInMillis
        }
    }

    fun loadPrevPage() {
        reservationsHistoryUseCase.loadPrev()
    }

    fun loadNextPage() {
        reservationsHistoryUseCase.loadNext()
    }

    override fun onDestroy() {
        super.onDestroy()
        reservationsHistoryUseCase.clear()
        AppComponentProvider.get().releaseReservationsHistoryComponent()
    }

    fun onAboutPlaceClicked(placeId: Long) {
        viewState.switchToPlaceScreen(placeId)
    }

    fun onSelectPlaceClicked() {
        viewState.switchToSearchPlacesScreen()
    }

    fun onReservationClick(item: Reservation) {
        viewState.showReservationActions(item)
    }

    fun cancelReservation(reservationId: String) = safeSubscribe {
        reservationsHistoryUseCase.cancelReservation(reservationId)
            .completableIoToMain()
            .doOnSubscribe {
                // The cancel indicator is switched on at subscription and off in doFinally, so it
                // clears on both success and error.
                viewState.toggleReservationCancel(true)
            }
            .doFinally {
                viewState.toggleReservationCancel(false)
            }
            .subscribe({
                viewState.showReservationCanceledMessage()
                // Reloads so the cancelled reservation's new state comes through the stream.
                onRefresh()
            }, {
                // Falls back to the generic error label when the exception has no message.
                viewState.showReservationCancellationError(it.message ?: resourceManager.getString(R.string.error_label))
            });
    }

    fun onReserveAgainClicked(reservationUrl: String, placeId: Long) {
        viewState.switchToWebReservationScreen(reservationUrl, placeId)
    }

    fun onCallClicked(context: Context, phoneNumber: String) {
        val i = Intent(Intent.ACTION_DIAL)
        i.data = Uri.parse("tel:${phoneNumber.asString()}")

        // When ShareUtils reports no handler for the dial intent, an error is shown instead of
        // starting the activity.
        if (ShareUtils.canHandleIntent(i)) {
            context.startActivity(i)
        } else {
            val errorText = context.getString(R.string.error_cannot_make_a_call)
            viewState.showError(errorText)
        }
    }

}
