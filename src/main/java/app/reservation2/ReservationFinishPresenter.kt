/*
 * Presents the final reservation form for one organization and mirrors the shared
 * ReservationViewModel state. On first attach it logs the screen event and subscribes to state.
 * Every emission redraws the item and then chooses one status view. Name and comment edits are
 * pushed into the view model, and onDetailsNext applies them and submits the reservation.
 */
package app.reservation2

import app.analytics.AnalyticsTracker
import app.di.AppComponentProvider
import mvp.BasePresenter
import app.reservation.ReservationFinishData
import app.resources2.ResourceManager
import app.rx2.observableIoToMain
import app.schedule.view.ItemListView
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import javax.inject.Inject
import reservation.ReservationViewModel
import ru.platius.mobile.R
import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.utils.getErrorMessage
import timber.log.Timber

class ReservationFinishPresenter(private val organization: OrganizationInfo) :
    BasePresenter<ItemListView>() {

    @Inject
    internal lateinit var resourceManager: ResourceManager

    @Inject
    lateinit var reservationUseCase: ReservationViewModel

    @Inject
    internal lateinit var analytics: AnalyticsTracker

    @Inject
    internal lateinit var crashReporter: CrashReporter

    init {
        AppComponentProvider
            .get()
            .getReservationComponent()
            .inject(this)
    }

    /**
     * Shared by onDetailsChanged and onDetailsConfirmed, so both store the details and then show
     * the empty state.
     */
    private fun submitDetails(currentName: String, currentComment: String) {
        reservationUseCase.applyAdditionalInfo(currentName, currentComment)
        viewState.showEmptyState()
    }

    fun onDetailsChanged(currentName: String, currentComment: String) {
        submitDetails(currentName, currentComment)
    }

    /**
     * Applies the details before submitReservation, so the submission is requested after the
     * latest name and comment are stored; unlike submitDetails, it does not show the empty state.
     */
    fun onDetailsNext(currentName: String, currentComment: String) {
        analytics.logEvent2(Events.reservationDetailsTapToNext(organization.id, organization.name))
        reservationUseCase.applyAdditionalInfo(currentName, currentComment)
        reservationUseCase.submitReservation()
    }

    fun onStartBack() {
        viewState.close()
    }

    /**
     * The message is computed and logged for every error but shown only for XException types other
     * than ReservationFailedException; that type only hides progress, and any other Throwable
     * shows the generic error label.
     */
    private fun showReservationError(error: Throwable) {
        val msg = error.getErrorMessage(resourceManager, crashReporter, "ReservationFinishPresenter")
        analytics.logEvent2(Events.reservationError(msg))

        if (error is XException) {
            if (error is XException.ReservationFailedException) {
                viewState.hideProgress()
            } else {
                viewState.showError(msg)
            }
        } else {
            viewState.showError(resourceManager.getString(R.string.error_label))
        }
    }

    fun onCommentEntered(comment: String) {
        reservationUseCase.trackDetailsScreen(comment, organization)
    }

    fun onCloseClicked() {
        viewState.close()
    }

    fun onDetailsConfirmed(currentName: String, currentComment: String) {
        submitDetails(currentName, currentComment)
    }

    override fun onFirstViewAttach() {
        analytics.logEvent2(Events.reservationDetailsScreen(organization.id, organization.name))

        safeSubscribe {
            reservationUseCase.state
                .observableIoToMain()
                .subscribe(
                    {
                        viewState.showItem(ReservationFinishData.fromState(it))

                        // Checks run in priority order: an error wins even if isProcessing is also
                        // true, and processing wins over a result. A state with none of the three
                        // leaves only the redrawn item.
                        val reservationError = it.reservation.error
                        if (reservationError != null) {
                            showReservationError(reservationError)
                        } else if (it.reservation.isProcessing) {
                            viewState.showProgress()
                        } else if (it.reservation.result != null) {
                            viewState.showRetry()
                        }
                    },

                    Timber.tag("ReservationFinishPresenter")::d
                )
        }
    }
}
