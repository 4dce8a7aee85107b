/*
 * Tells the MVP library how to fill ServicesFragment's presenter field. It lists one field
 * binding, gets the presenter from the fragment's own createPresenter, and assigns it back by
 * cast.
 */
package app.services

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import app.checkin.presenter.OrganizationCheckInPresenter

/**
 * Binds the presenter field of ServicesFragment; the presenter is made by the screen (it passes its arguments).
 */
class `ServicesFragment$$PresentersBinder` : PresenterBinder<ServicesFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<ServicesFragment>> =
        mutableListOf(PresenterBinding())

    inner class PresenterBinding : PresenterField<ServicesFragment>("presenter", null, OrganizationCheckInPresenter::class.java) {

        override fun bind(target: ServicesFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if the library hands over a presenter of another
            // type.
            target.presenter = presenter as OrganizationCheckInPresenter
        }

        override fun providePresenter(delegated: ServicesFragment): MvpPresenter<*> = delegated.createPresenter()
    }
}
