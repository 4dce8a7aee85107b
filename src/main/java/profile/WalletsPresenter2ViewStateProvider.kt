/*
 * Each getViewState call builds a new WalletsView$$State, so no two WalletsPresenter2 instances
 * share one set of recorded view commands.
 */
package profile

import ru.evnovel.guestapp.presentation.view.profile.wallets.`WalletsView$$State`
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Gives [WalletsPresenter2] its view state (the wallets list), under the name Moxy looks up.
 */
class `WalletsPresenter2$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `WalletsView$$State`()
}
