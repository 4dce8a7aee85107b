/*
 * Presenter that holds only a ProfileViewModel. The view model is filled from the profile
 * component inside init, so it is set once construction finishes.
 */
package app.presentation.injected

import app.di.AppComponentProvider
import app.profile.viewmodel.ProfileViewModel
import com.arellomobile.mvp.MvpView
import javax.inject.Inject
import mvp.BasePresenter

class InjectedPresenter : BasePresenter<MvpView>() {

    @Inject
    lateinit var profileViewModel: ProfileViewModel

    init {
        AppComponentProvider.get().getProfileComponent().inject(this)
    }

    companion object
}
