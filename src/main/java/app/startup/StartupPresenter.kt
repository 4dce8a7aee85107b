package app.startup

import app.deeplink.DeepLinkView
import mvp.BasePresenter

class StartupPresenter : BasePresenter<DeepLinkView>() {

    internal override fun checkProcessRestored() {
        // A restored process is never reported, so startup always runs as fresh.
        processRestored = false
    }

    override fun onFirstViewAttach() {
        // Run as a command on the view state so the switch is replayed if the view attaches later.
        viewState.executeCommand(viewState::switchToStartScreen)
    }
}
