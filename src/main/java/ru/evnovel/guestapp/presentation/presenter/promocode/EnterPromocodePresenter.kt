/*
 * Runs the promo-code entry screen. On first attach it clears the use case's stored activated
 * campaign IDs and shows the place info. Submitting a code sends it to the use case together with
 * the optional place, campaign and order IDs, keeps the loading state on during the request, and
 * maps the single result to a view transition. Campaign activation, the close button and returning
 * from the campaign list all leave the screen, handing the view the campaign IDs the use case has
 * recorded as activated.
 */
package ru.evnovel.guestapp.presentation.presenter.promocode

import app.di.AppComponentProvider
import app.resources2.ResourceManager
import app.rx2.applySchedulers
import app.rx2.subscribeSingleLogged
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.plazius.model.app.promocode.PromocodeCampaign
import com.redmadrobot.plazius.model.app.promocode.PromocodeCampaignPlaceInfo
import javax.inject.Inject
import mvp.BasePresenter
import ru.evnovel.guestapp.presentation.view.promocode.EnterPromocodeView
import ru.evnovel.guestapp.usecase.promocode.EnterPromocodeResultAction
import ru.evnovel.guestapp.usecase.promocode.EnterPromocodeUseCase
import ru.evnovel.guestapp.utils.getErrorMessage

class EnterPromocodePresenter(
    private val placeInfo: PromocodeCampaignPlaceInfo,
    private val placeId: String?,
    private val campaignId: String?,
    private val orderId: String?
) : BasePresenter<EnterPromocodeView>() {

    companion object {
        private const val TAG = "EnterPromocodePresenter"
    }

    @Inject
    internal lateinit var enterPromocodeUseCase: EnterPromocodeUseCase

    @Inject
    internal lateinit var crashReporter: CrashReporter

    @Inject
    internal lateinit var resourceManager: ResourceManager

    init {
        AppComponentProvider.get().getEnterPromocodeComponent().inject(this)
    }

    /**
     * The IDs are read from the use case when leaving, so they cover activations recorded since
     * the clear in onFirstViewAttach, whichever path led here.
     */
    private fun leaveScreen() {
        viewState.leaveScreen(enterPromocodeUseCase.getActivatedCampaignIds().toList())
    }

    /**
     * SelectCampaigns opens the campaign chooser, CampaignActivated leaves with the activated IDs,
     * ActivationError opens an error stub for that code, and Error only shows a snackbar, so the
     * user stays on the screen.
     */
    private fun onEnterPromocodeResultAction(action: EnterPromocodeResultAction) {
        when (action) {
            is EnterPromocodeResultAction.SelectCampaigns -> with(action) {
                viewState.switchToPromocodeCampaignsScreen(promocode, campaigns)
            }
            is EnterPromocodeResultAction.CampaignActivated -> leaveScreen()
            is EnterPromocodeResultAction.ActivationError -> with(action) {
                viewState.switchToPromocodeErrorStubScreen(promocode, errorMessage)
            }
            is EnterPromocodeResultAction.Error -> {
                viewState.showErrorSnack(
                    action.throwable.getErrorMessage(resourceManager, crashReporter, TAG)
                )
            }
        }
    }

    fun onCloseClicked() = leaveScreen()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Clearing before any submission keeps IDs from an earlier visit out of the list passed to
        // leaveScreen.
        enterPromocodeUseCase.clearActivatedCampaignIds()
        viewState.setContentInfo(placeInfo)
    }

    fun onReturnedFromCampaignsListScreen(activatedCampaigns: List<PromocodeCampaign>) = leaveScreen()

    fun onSubmitClicked(promocode: String) = safeSubscribe {
        enterPromocodeUseCase
            .submitPromocode(promocode, placeId, campaignId, orderId)
            .applySchedulers()
            .doOnSubscribe { viewState.toggleLoadingState(true) }
            .doFinally { viewState.toggleLoadingState(false) }
            .subscribeSingleLogged(::onEnterPromocodeResultAction)
    }
}
