/*
 * Lets Moxy fill CountrySelectionFragment's presenter field. getPresenterFields lists one field
 * named "presenter" with a null tag and the CountrySelectionPresenter type. providePresenter asks
 * the fragment for its Dagger-injected instance, and bind writes back into the field the presenter
 * that Moxy settles on.
 */
package ru.evnovel.guestapp.ui.features.city_select

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import ru.evnovel.guestapp.presentation.presenter.city_select.CountrySelectionPresenter

class `CountrySelectionFragment$$PresentersBinder` : PresenterBinder<CountrySelectionFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<CountrySelectionFragment>> {
        val list = ArrayList<PresenterField<CountrySelectionFragment>>(1)
        list.add(presenterBinder())
        return list
    }

    inner class presenterBinder : PresenterField<CountrySelectionFragment>("presenter", null, CountrySelectionPresenter::class.java) {
        override fun bind(target: CountrySelectionFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if Moxy passes a presenter of any other type.
            target.presenter = presenter as CountrySelectionPresenter
        }

        override fun providePresenter(target: CountrySelectionFragment): MvpPresenter<*> {
            return target.providePresenter()
        }
    }
}
