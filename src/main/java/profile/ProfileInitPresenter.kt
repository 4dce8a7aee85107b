/*
 * Injects itself through the device component and asks its view to initialise once, on first
 * attach.
 */
package profile

import app.di.AppComponentProvider
import mvp.BasePresenter
import app.screen.InitView as ProfileInitView

class ProfileInitPresenter:BasePresenter<ProfileInitView>(){

    init {
        AppComponentProvider.get().getDeviceComponent().inject(this)
    }

    override fun onFirstViewAttach() {
        viewState.init()
    }
}
