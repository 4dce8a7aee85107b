/*
 * Tells Moxy that SignAgreementsActivity has one presenter field. The presenter it supplies is the
 * activity's injected one, returned by providePresenter, and bind writes it back into that same
 * field.
 */
package ru.evnovel.guestapp.ui.activity.start

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import ru.evnovel.guestapp.presentation.presenter.start.SignAgreementsPresenter

class `SignAgreementsActivity$$PresentersBinder` : PresenterBinder<SignAgreementsActivity>() {

    override fun getPresenterFields(): List<PresenterField<SignAgreementsActivity>> {
        val result = ArrayList<PresenterField<SignAgreementsActivity>>(1)
        result.add(presenterBinder())
        return result
    }

    inner class presenterBinder : PresenterField<SignAgreementsActivity>(
        "presenter", null,
        SignAgreementsPresenter::class.java
    ) {
        override fun bind(target: SignAgreementsActivity, presenter: MvpPresenter<*>) {
            // Unchecked cast: any other presenter type throws ClassCastException.
            target.presenter = presenter as SignAgreementsPresenter
        }

        override fun providePresenter(delegated: SignAgreementsActivity): MvpPresenter<*> {
            // Returns the already injected instance, so this must run after onCreate's injection.
            return delegated.providePresenter()
        }

    }
}
