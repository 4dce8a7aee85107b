/*
 * Drives the web reservation screen. On first view attach it asks the use case for a reservation
 * URL built from the base URL, place id and two colors. The view shows loading while the request
 * runs, then either loads that URL or shows a stub. The view then reports back to the presenter: a
 * finished page reveals the content, a redirect to a PDF is diverted to a PDF viewer, and the
 * exact "#finish" hash logs a success event and marks the reservation finished. Dependencies are
 * injected in init from a dedicated component that onDestroy releases, so the component lives as
 * long as the presenter.
 */
package ru.evnovel.guestapp.presentation.presenter.profile.webreservation

import android.webkit.MimeTypeMap
import app.analytics.AnalyticsTracker
import app.di.AppComponentProvider
import app.resources2.ResourceManager
import app.rx2.applySchedulers
import app.rx2.subscribeEitherSingle
import com.redmadrobot.evnovel.model.analytics.Events
import javax.inject.Inject
import mvp.BasePresenter
import ru.platius.mobile.R
import ru.evnovel.guestapp.presentation.view.profile.webreservation.WebReservationView
import ru.evnovel.guestapp.usecase.user.profile.webreservation.WebReservationAction
import ru.evnovel.guestapp.usecase.user.profile.webreservation.WebReservationErrorAction
import ru.evnovel.guestapp.usecase.user.profile.webreservation.WebReservationUseCase

class WebReservationPresenter(
    private val baseUrl: String,
    private val placeId: Long,
    private val reservationColor: String,
    private val reservationPrimaryColor: String
) : BasePresenter<WebReservationView>() {

    private companion object {
        const val FINISH_MARKER = "#finish"
        private const val MIME_EXTENSION_PDF = "pdf"
    }

    @Inject
    internal lateinit var resourceManager: ResourceManager

    @Inject
    internal lateinit var analytics: AnalyticsTracker

    @Inject
    internal lateinit var useCase: WebReservationUseCase

    init {
        AppComponentProvider.get().getWebReservationComponent().inject(this)
    }

    /**
     * Only ShowContent loads a page, and every other WebReservationAction variant falls back to
     * the stub.
     */
    private fun handleWebReservationAction(action: WebReservationAction) {
        viewState.run {
            when (action) {
                is WebReservationAction.ShowContent -> loadContent(action.url)
                else -> showStub()
            }
        }
    }

    private fun handleWebReservationErrorAction(@Suppress("UNUSED_PARAMETER") action: WebReservationErrorAction) {
        viewState.showStub()
    }

    /**
     * Returns true only when the URL's extension equals "pdf" ignoring case. For example,
     * ".../menu.PDF" gives true and opens the PDF viewer along with an error text it can show if
     * opening fails, while ".../menu.html" gives false with no view call.
     */
    fun handleRedirectUrl(redirectUrl: String): Boolean {
        return MimeTypeMap.getFileExtensionFromUrl(redirectUrl)
            .takeIf { it.equals(MIME_EXTENSION_PDF, ignoreCase = true) }
            ?.also {
                viewState.switchToPdfViewer(
                    redirectUrl,
                    resourceManager.getString(R.string.information_error_cannot_open_pdf)
                )
            } != null
    }

    fun loadReservationUrl() = safeSubscribe {
        useCase
            .getReservationUrl(
                baseUrl = baseUrl,
                placeId = placeId,
                color = reservationColor,
                primaryColor = reservationPrimaryColor
            )
            .applySchedulers()
            .doOnSubscribe { viewState.showLoading() }
            .subscribeEitherSingle(
                onSuccess = ::handleWebReservationAction,
                onError = ::handleWebReservationErrorAction
            )
    }

    override fun onDestroy() {
        super.onDestroy()

        AppComponentProvider.get().releaseWebReservationComponent()
    }

    override fun onFirstViewAttach() = loadReservationUrl()

    fun onPageFinished() = viewState.showContent()

    fun onUrlHashChanged(hash: String) {
        // The match is exact and includes the '#', so "#finished" or "finish" triggers nothing.
        if (hash == FINISH_MARKER) {
            analytics.logEvents(Events.successReservation(placeId))
            useCase.setReservationFinished()
        }
    }
}
