/*
 * Presenter that keeps one organization for its whole life and passes it to the check-in view. The
 * first attach shows the QR check-in, and each public handler shows one other check-in variant.
 */
package app.checkin.presenter

import app.organization.checkin.CheckInChoiceView
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import app.di.AppComponentProvider
import mvp.BasePresenter

class OrganizationCheckInPresenter(private val organization: OrganizationCheckInInfo) : BasePresenter<CheckInChoiceView>() {

	init {
		// Dependencies are injected through the order component at construction, before any view
		// attaches.
		AppComponentProvider.get().getOrderComponent().inject(this)
	}

	override fun onFirstViewAttach() {
		super.onFirstViewAttach()
		viewState.showQrCheckIn(organization)
	}

	fun onShowLoading() {
		viewState.showChequeCheckIn(organization)
	}

	fun onShowError() {
		viewState.showPhoneCheckIn(organization)
	}

	fun onShowContent() {
		viewState.showTableCheckIn(organization)
	}

	fun onCheckInClick() {
		viewState.showGiftCheckIn(organization)
	}

	companion object {
	}
}
