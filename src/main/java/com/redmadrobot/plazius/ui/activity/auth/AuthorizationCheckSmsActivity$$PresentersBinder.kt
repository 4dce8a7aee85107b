package com.redmadrobot.plazius.ui.activity.auth

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import app.auth4.CheckSmsPresenter

/**
 * Moxy binder for AuthorizationCheckSmsActivity; it lists the single presenter field so Moxy can assign and create it.
 */
class `AuthorizationCheckSmsActivity$$PresentersBinder` : PresenterBinder<AuthorizationCheckSmsActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<AuthorizationCheckSmsActivity>> {
        val list = ArrayList<PresenterField<AuthorizationCheckSmsActivity>>(1)
        list.add(authSmsCheckPresenterBinder())
        return list
    }

    inner class authSmsCheckPresenterBinder : PresenterField<AuthorizationCheckSmsActivity>("authSmsCheckPresenter", null, CheckSmsPresenter::class.java) {
        override fun bind(target: AuthorizationCheckSmsActivity, presenter: MvpPresenter<*>) {
            target.authSmsCheckPresenter = presenter as CheckSmsPresenter
        }

        /**
         * The presenter is the activity's own, with the intent's phone number and link.
         */
        override fun providePresenter(target: AuthorizationCheckSmsActivity): MvpPresenter<*> {
            return target.providePresenter()
        }
    }
}
