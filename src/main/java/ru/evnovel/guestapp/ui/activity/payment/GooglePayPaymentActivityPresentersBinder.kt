/*
 * Connects Moxy to GooglePayPaymentActivity's presenter field. getPresenterFields returns a single
 * field descriptor whose providePresenter asks the activity to build the presenter, and whose bind
 * stores it in the activity's lateinit field, which must happen before the activity touches
 * presenter.
 */
package ru.evnovel.guestapp.ui.activity.payment

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import ru.evnovel.guestapp.presentation.presenter.payment.GooglePayPaymentPresenter

class `GooglePayPaymentActivity$$PresentersBinder` : PresenterBinder<GooglePayPaymentActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<GooglePayPaymentActivity>> =
        ArrayList<PresenterField<GooglePayPaymentActivity>>(1).apply {
            add(presenterBinder())
        }

    inner class presenterBinder : PresenterField<GooglePayPaymentActivity>(
        "presenter",
        null,
        GooglePayPaymentPresenter::class.java
    ) {

        override fun bind(target: GooglePayPaymentActivity, presenter: MvpPresenter<*>) {
            // The cast throws if Moxy supplies a presenter of another type; the field's internal
            // visibility lets this class set it.
            target.presenter = presenter as GooglePayPaymentPresenter
        }

        override fun providePresenter(delegated: GooglePayPaymentActivity): MvpPresenter<*> =
            delegated.provideGpayPaymentPresenter()

    }

}
