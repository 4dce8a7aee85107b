/*
 * Moxy reads the one field, calls providePresenter when it keeps no presenter under
 * "citySelectionPresenter", and passes the result to bind, which casts it into the fragment's
 * field.
 */
package ru.evnovel.guestapp.ui.features.city_select

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import ru.evnovel.guestapp.presentation.presenter.city_select.CitySelectionPresenter

/**
 * Moxy binder for CitySelectionFragment; it lists the single presenter field so Moxy can assign and create it.
 */
class `CitySelectionFragment$$PresentersBinder` : PresenterBinder<CitySelectionFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<CitySelectionFragment>> {
        val list = ArrayList<PresenterField<CitySelectionFragment>>(1)
        // A single binder, matching the capacity of one.
        list.add(citySelectionPresenterBinder())
        return list
    }

    inner class citySelectionPresenterBinder : PresenterField<CitySelectionFragment>("citySelectionPresenter", null, CitySelectionPresenter::class.java) {
        override fun bind(target: CitySelectionFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if the presenter is of another class; the tag
            // matches the field's name.
            target.citySelectionPresenter = presenter as CitySelectionPresenter
        }

        /**
         * The presenter is the fragment's own, the one its component injected.
         */
        override fun providePresenter(target: CitySelectionFragment): MvpPresenter<*> {
            // Moxy calls this only for a new presenter, so a presenter it kept across re-creation
            // is bound instead of the fragment's.
            return target.providePresenter()
        }
    }
}
