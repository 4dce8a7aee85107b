/*
 * Tells Moxy how AuthorizationActivity's presenter is made and where it goes. getPresenterFields
 * returns one field description; its providePresenter asks the activity to build the presenter,
 * and its bind stores the result in target.presenter.
 */
package com.redmadrobot.evnovel.ui.activity.auth

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import app.auth4.AuthorizationPresenter

/**
 * Moxy binder for AuthorizationActivity; it lists the single presenter field so Moxy can assign and create it.
 */
class `AuthorizationActivity$$PresentersBinder` : PresenterBinder<AuthorizationActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<AuthorizationActivity>> {
        val list = ArrayList<PresenterField<AuthorizationActivity>>(1)
        list.add(presenterBinder())
        return list
    }

    /**
     * The "presenter" string matches the field that bind assigns, so renaming that field means
     * changing both.
     */
    inner class presenterBinder : PresenterField<AuthorizationActivity>("presenter", null, AuthorizationPresenter::class.java) {
        override fun bind(target: AuthorizationActivity, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if any other presenter type arrives.
            target.presenter = presenter as AuthorizationPresenter
        }

        /**
         * The presenter is the activity's own, with the intent's sign-in data.
         */
        override fun providePresenter(target: AuthorizationActivity): MvpPresenter<*> {
            return target.providePresenter()
        }
    }
}
