/*
 * Supplies EnterCodeActivity with its CheckSmsPresenter for the presenter library. Creating the
 * presenter is left to the activity's providePresenter, so the presenter gets the normalized phone
 * number and the optional deep link from the activity's intent. bind then stores the instance in
 * authSmsCheckPresenter.
 */
package ru.evnovel.guestapp.ui.activity.auth

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import app.auth4.CheckSmsPresenter
import java.util.ArrayList

class `EnterCodeActivity$$PresentersBinder` : PresenterBinder<EnterCodeActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<EnterCodeActivity>> {
        val binders = ArrayList<PresenterField<EnterCodeActivity>>(1)
        binders += authSmsCheckPresenterBinder()

        return binders
    }

    inner class authSmsCheckPresenterBinder : PresenterField<EnterCodeActivity>(
        "authSmsCheckPresenter",
        null, CheckSmsPresenter::class.java
    ) {
        override fun bind(target: EnterCodeActivity?, presenter: MvpPresenter<*>?) {
            target!!.authSmsCheckPresenter = presenter as CheckSmsPresenter
        }

        override fun providePresenter(delegated: EnterCodeActivity): MvpPresenter<*> {
            // The activity builds the presenter itself because it needs values from its intent
            // extras.
            return delegated.providePresenter()
        }
    }
}
