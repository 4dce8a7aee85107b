/*
 * Tells Moxy how to fill localPlaceShortInfoViewPresenter on a PlaceShortInfoView, through the one
 * binding that getPresenterFields returns.
 */
package places.panel

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import app.placeinfo.PlaceShortInfoPresenter

/**
 * Binds the presenter field of PlaceShortInfoView; the view has no presenter of its own making.
 */
class `PlaceShortInfoView$$PresentersBinder` : PresenterBinder<PlaceShortInfoView>() {

    override fun getPresenterFields(): MutableList<PresenterField<PlaceShortInfoView>> =
        mutableListOf(PresenterBinding())

    inner class PresenterBinding : PresenterField<PlaceShortInfoView>(
        "localPlaceShortInfoViewPresenter", null, PlaceShortInfoPresenter::class.java
    ) {

        override fun bind(target: PlaceShortInfoView, presenter: MvpPresenter<*>) {
            target.localPlaceShortInfoViewPresenter = presenter as PlaceShortInfoPresenter
        }

        // Builds a new PlaceShortInfoPresenter with no arguments and never reads the view. The
        // fields that PlaceShortInfoPresenter_MembersInjector sets are not passed here.
        override fun providePresenter(delegated: PlaceShortInfoView): MvpPresenter<*> = PlaceShortInfoPresenter()
    }
}
