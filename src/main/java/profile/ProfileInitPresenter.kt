package profile

import app.di.AppComponentProvider
import mvp.BasePresenter
import screen.ProfileInitView

class ProfileInitPresenter:BasePresenter<ProfileInitView>(){

    /**
     * Dependencies are injected on construction, before the first view attach.
     */
    init {
        AppComponentProvider.getComponent().profileInitComponent().inject(this)
    }

    override fun onFirstViewAttach() {
        viewState.init()
    }
}
