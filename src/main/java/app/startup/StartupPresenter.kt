package app.startup

import app.deeplink.DeepLinkView
import mvp.BasePresenter

class StartupPresenter : BasePresenter<DeepLinkView>() {

    internal override fun checkProcessRestored() {
        // A restored process is never reported, so startup always runs as fresh.
        restoredProcess = false
    }

    override fun onFirstViewAttach() {
        // Run as a command on the view state so the switch is replayed if the view attaches later:
        // the view resolves the incoming link and hands it to the start screen.
        viewState.requestFirebaseDeepLink(viewState::switchToStartScreen)
    }
}
