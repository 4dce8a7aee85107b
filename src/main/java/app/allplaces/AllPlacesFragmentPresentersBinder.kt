package app.allplaces

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import app.main2.ActivityHolder

/**
 * Binds the presenter field of AllPlacesFragment; the presenter is made by the screen (it passes its location tracking
 * type).
 */
class `AllPlacesFragment$$PresentersBinder` : PresenterBinder<AllPlacesFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<AllPlacesFragment>> =
        mutableListOf(PresenterBinding())

    inner class PresenterBinding : PresenterField<AllPlacesFragment>("presenter", null, ActivityHolder::class.java) {

        override fun bind(target: AllPlacesFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as ActivityHolder
        }

        override fun providePresenter(delegated: AllPlacesFragment): MvpPresenter<*> = delegated.createPresenter()
    }
}
