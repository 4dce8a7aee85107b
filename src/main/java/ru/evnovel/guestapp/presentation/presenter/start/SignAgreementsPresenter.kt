/*
 * Handles three view events of the agreements screen, each subscribing through BasePresenter's
 * safeSubscribe. Confirming shows loading and routes only once signAgreements emits. A rule click
 * opens either a PDF viewer or the typed rule screen. The info click loads rule links, cleans and
 * sorts them, and then shows a picker, or an error message if loading fails.
 */
package ru.evnovel.guestapp.presentation.presenter.start

import android.net.Uri
import android.webkit.MimeTypeMap
import app.resources2.ResourceManager
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.app.ExternalAction
import information.InformationUrlItem
import information.toInformationItem
import mvp.BasePresenter
import ru.evnovel.guestapp.di.scope.device.user.SignAgreementsScope
import ru.evnovel.guestapp.presentation.router.start.StartRouter
import ru.evnovel.guestapp.presentation.view.start.SignAgreementsView
import ru.evnovel.guestapp.usecase.start.SignAgreementsUseCase
import ru.evnovel.guestapp.usecase.user.deep_link.NavigationAction
import ru.evnovel.guestapp.usecase.user.start.StartNavigationAction
import ru.evnovel.guestapp.utils.getErrorMessage
import ru.platius.mobile.R

/**
 * The agreements screen of the start flow (shown when the agreement versions changed). Accepting
 * sends the agreements and goes on with the start route, carrying the launch's external action.
 */
@SignAgreementsScope
class SignAgreementsPresenter(
    private val router: StartRouter,
    private val externalAction: ExternalAction?,
    private val useCase: SignAgreementsUseCase,
    private val resourceManager: ResourceManager,
    private val crashReporter: CrashReporter
) : BasePresenter<SignAgreementsView>() {

    /**
     * TAG names this presenter when errors are reported; MIME_EXTENSION_PDF is compared with the
     * extension MimeTypeMap reads from a rule URL.
     */
    companion object {
        private const val TAG = "SignAgreementsPresenter"
        private const val MIME_EXTENSION_PDF = "pdf"
    }

    /**
     * signAgreements never fails (its errors are logged and swallowed), so the route always goes on.
     */
    fun onAgreementsConfirmed() {
        // Loading is shown before the request starts, and nothing in this method hides it again.
        viewState.showLoading()
        safeSubscribe {
            useCase.signAgreements().subscribe {
                // The onboarding check is made inside the callback, after signAgreements has
                // emitted, not when the button is pressed.
                if (useCase.isNeedToShowOnboarding()) {
                    router.navigate(NavigationAction.SwitchToOnboardingScreenAction(externalAction))
                } else {
                    router.navigate(StartNavigationAction.SwitchToPerformAction(externalAction))
                }
            }
        }
    }

    fun onRuleClicked(urlItem: InformationUrlItem) {
        // A URL whose extension is exactly "pdf" opens in a PDF viewer; any other opens the rule
        // screen by type.
        if (MimeTypeMap.getFileExtensionFromUrl(urlItem.url) == MIME_EXTENSION_PDF) {
            // The view gets the parsed URI together with an error string resource to use for it.
            viewState.openPdfUriViewActivity(Uri.parse(urlItem.url), R.string.information_error_cannot_open_pdf)
        } else {
            viewState.showRuleInformationScreen(urlItem.type)
        }
    }

    /**
     * Items without a name or an InformationUrlItem mapping are dropped, the rest sorted by order;
     * an empty list shows nothing.
     */
    fun onRulesAdditionalInfoClicked() {
        // Each step shapes the list: for example, links with orders 3, 1 and an unnamed 2 become
        // the two named ones in order 1 then 3. On failure, getErrorMessage builds the text,
        // reports under TAG and falls back to authorization_error_open_agreements.
        safeSubscribe {
            useCase.loadUrls()
                .map { urls ->
                    urls.mapNotNull { it.toInformationItem() }
                        .filter(InformationUrlItem::hasName)
                        .sortedBy(InformationUrlItem::order)
                }
                .subscribe({ items ->
                    if (items.isNotEmpty()) viewState.showRulesPicker(items)
                }, { error ->
                    viewState.showAgreementsError(
                        error.getErrorMessage(
                            resourceManager,
                            crashReporter,
                            TAG,
                            defaultStringRes = R.string.authorization_error_open_agreements
                        )
                    )
                })
        }
    }
}
