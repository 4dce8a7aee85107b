package com.redmadrobot.plazius.ui.activity.auth

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import app.auth4.CountryCodesPresenter

/**
 * Moxy binder for AuthorizationCountryCodesActivity; it lists the single presenter field so Moxy can assign and create it.
 */
class `AuthorizationCountryCodesActivity$$PresentersBinder` : PresenterBinder<AuthorizationCountryCodesActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<AuthorizationCountryCodesActivity>> {
        val list = ArrayList<PresenterField<AuthorizationCountryCodesActivity>>(1)
        list.add(countryCodesPresenterBinder())
        return list
    }

    inner class countryCodesPresenterBinder : PresenterField<AuthorizationCountryCodesActivity>("countryCodesPresenter", null, CountryCodesPresenter::class.java) {
        override fun bind(target: AuthorizationCountryCodesActivity, presenter: MvpPresenter<*>) {
            target.countryCodesPresenter = presenter as CountryCodesPresenter
        }

        /**
         * The presenter is a new one; the activity takes nothing into it.
         */
        override fun providePresenter(target: AuthorizationCountryCodesActivity): MvpPresenter<*> {
            return CountryCodesPresenter()
        }
    }
}
