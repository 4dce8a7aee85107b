/*
 * Supplies ChooseCountryCodeActivity with its presenter for the Moxy presenter library.
 * getPresenterFields lists a single field descriptor. providePresenter builds a new
 * CountryCodesPresenter with no arguments, and bind stores that instance in the activity's
 * countryCodesPresenter property.
 */
package ru.evnovel.guestapp.ui.activity.auth

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import app.auth4.CountryCodesPresenter
import java.util.ArrayList

class `ChooseCountryCodeActivity$$PresentersBinder` : PresenterBinder<ChooseCountryCodeActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<ChooseCountryCodeActivity>> {
        // The capacity of 1 matches the one field entry added below.
        val binders = ArrayList<PresenterField<ChooseCountryCodeActivity>>(1)
        binders += countryCodesPresenterBinder()

        return binders
    }

    inner class countryCodesPresenterBinder : PresenterField<ChooseCountryCodeActivity>(
        "countryCodesPresenter",
        null, CountryCodesPresenter::class.java
    ) {
        override fun bind(target: ChooseCountryCodeActivity?, presenter: MvpPresenter<*>?) {
            // Both the non-null assertion and the cast throw if the library passes no activity or
            // a presenter of another type.
            target!!.countryCodesPresenter = presenter as CountryCodesPresenter
        }

        override fun providePresenter(delegated: ChooseCountryCodeActivity): MvpPresenter<*> {
            return CountryCodesPresenter()
        }
    }
}
