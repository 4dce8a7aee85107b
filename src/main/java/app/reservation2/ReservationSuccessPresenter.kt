/*
 * Shows the result of a finished reservation: it logs the success screen event once on first
 * attach, then renders details from each state the use case emits. Closing only tells the view to
 * close.
 */
package app.reservation2

import app.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.model.analytics.Events
import app.di.AppComponentProvider
import mvp.BasePresenter
import reservation.ReservationViewModel
import app.reservation.ReservationSuccessData
import timber.log.Timber
import app.schedule.view.ItemDetailsView
import javax.inject.Inject

class ReservationSuccessPresenter : BasePresenter<ItemDetailsView>() {

    init {
        AppComponentProvider.get().getReservationComponent().inject(this)
    }

    @Inject lateinit var reservationUseCase: ReservationViewModel
    @Inject internal lateinit var analytics: AnalyticsTracker

    fun onCloseClicked() {
        viewState.close()
    }

    override fun onFirstViewAttach() {
        // Logged before subscribing, so the event fires once per first attach, not once per state.
        analytics.logEvent(Events.RESERVATION_SUCCESS_SCREEN)
        safeSubscribe {
            reservationUseCase.state
                    .subscribe({ state -> viewState.showDetails(ReservationSuccessData.fromState(state)) }, Timber.tag(TAG)::e)
        }
    }

    companion object {
        private const val TAG = "ReservationSuccessPresenter"
    }
}
