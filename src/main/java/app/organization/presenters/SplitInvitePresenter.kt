/*
 * Drives the split-invite screen. On first attach it shows loading, asks SplitInviteUseCase to
 * resolve the deep link's invite token and organization id, and turns the single returned action
 * into one view command. The close and authorization entry points only navigate and do not touch
 * that request.
 */
package app.organization.presenters

import com.redmadrobot.evnovel.model.app.SplitDeepLink
import app.di.AppComponentProvider
import app.rx2.singleIoToMain
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import mvp.BasePresenter
import app.resources2.ResourceManager
import app.invite.SplitScreenAction as SplitInitialAction
import app.invite.SplitInviteUseCase
import app.viewstate.MainView2

class SplitInvitePresenter(private val splitDeepLink: SplitDeepLink) : BasePresenter<MainView2>() {
    @Inject
    lateinit var splitInviteUseCase: SplitInviteUseCase

    @Inject
    lateinit var resourceManager: ResourceManager

    /**
     * Injection runs in the constructor, so both lateinit fields are set before onFirstViewAttach
     * calls the use case; reading them before injection would throw
     * UninitializedPropertyAccessException.
     */
    init {
        AppComponentProvider.get().getSplitInviteComponent().inject(this)
    }

    private fun handleSplitInviteInitialAction(action: SplitInitialAction) {
        when (action) {
            SplitInitialAction.DismissSplitInvite -> viewState.switchToMainScreen()
            is SplitInitialAction.SwitchToSplitScreen -> viewState.switchToSplitScreen(action.splitOrderParams)
            is SplitInitialAction.ShowError -> viewState.showErrorAndSwitchToMainScreen(action.message)
            is SplitInitialAction.ShowSplitInviteData -> viewState.showContent(action.message, action.organizationImage)
        }
    }

    fun openAuthorizationScreen() {
        viewState.switchToAuthorizationScreen()
    }

    fun onCloseClicked() {
        viewState.switchToMainScreen()
    }

    override fun onFirstViewAttach() {
        safeSubscribe {
            // The result is held back 1500 ms before it reaches the main thread, so loading stays
            // visible at least that long even after a fast response; showLoading fires when the
            // chain is subscribed, before the request starts.
            splitInviteUseCase.splitInvite(splitDeepLink.inviteToken, splitDeepLink.organizationId)
                .delay(1500L, TimeUnit.MILLISECONDS)
                .singleIoToMain()
                .doOnSubscribe { viewState.showLoading() }
                .subscribe { action: SplitInitialAction ->
                    handleSplitInviteInitialAction(action)
                }
        }
    }

    companion object
}
