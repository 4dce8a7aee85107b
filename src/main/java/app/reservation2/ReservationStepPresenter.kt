/*
 * Tracks which reservation step, Start, Details or Success, is shown for one organization and
 * tells the view on each change. On first attach it hands the organization to the shared
 * ReservationViewModel and shows Start.
 */
package app.reservation2

import app.analytics.AnalyticsTracker
import app.di.AppComponentProvider
import mvp.BasePresenter
import app.reservation.ReservationStep
import app.schedule.view.ResultView
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import javax.inject.Inject
import reservation.ReservationViewModel
import timber.log.Timber

class ReservationStepPresenter(private val organization: OrganizationInfo) :
    BasePresenter<ResultView>() {

    @Inject
    lateinit var reservationUseCase: ReservationViewModel

    @Inject
    internal lateinit var analytics: AnalyticsTracker

    /**
     * Read only by onBackPressed to pick the close event; each show method sets it before
     * notifying the view.
     */
    private var currentStep = ReservationStep.Start

    init {
        AppComponentProvider
            .get()
            .getReservationComponent()
            .inject(this)
    }

    fun showDetails() {
        currentStep = ReservationStep.Details
        viewState.showResult(currentStep)
    }

    fun showStart() {
        currentStep = ReservationStep.Start
        viewState.showResult(currentStep)
    }

    fun showSuccess() {
        currentStep = ReservationStep.Success
        viewState.showResult(currentStep)
    }

    /**
     * Only logs analytics; closing or navigating back is left to the caller, and Success logs
     * nothing beyond a debug line.
     */
    fun onBackPressed() {
        when (currentStep) {
            ReservationStep.Start -> {
                analytics.logEvent2(Events.reservationStartTapToClose(organization.id, organization.name))
            }
            ReservationStep.Details -> {
                analytics.logEvent2(Events.reservationDetailsTapToClose(organization.id, organization.name))
            }
            ReservationStep.Success -> {
                Timber.tag("ReservationPresenter")
                    .d("don't send event on $currentStep state")
            }
        }
    }

    override fun onFirstViewAttach() {
        // Sets the organization before showStart, so the view model has it when the first step is
        // displayed.
        reservationUseCase.setOrganization(organization)
        showStart()
    }
}
