/*
 * Tells the MVP delegate that OrderDetailsFragment has one presenter field: providePresenter gets
 * the instance from the fragment's createPresenter, and bind writes the delegate's instance back
 * into the field.
 */
package app.payment4

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import app.checkin2.CallWaiterPresenter

/**
 * Binds the presenter field of OrderDetailsFragment; the presenter is made by the view (it passes its order id).
 */
class `OrderDetailsFragment$$PresentersBinder` : PresenterBinder<OrderDetailsFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<OrderDetailsFragment>> =
        mutableListOf(PresenterBinding())

    inner class PresenterBinding : PresenterField<OrderDetailsFragment>(
        "presenter", null, CallWaiterPresenter::class.java
    ) {

        override fun bind(target: OrderDetailsFragment, presenter: MvpPresenter<*>) {
            // The cast throws if the delegate hands over anything but a CallWaiterPresenter.
            target.presenter = presenter as CallWaiterPresenter
        }

        override fun providePresenter(delegated: OrderDetailsFragment): MvpPresenter<*> = delegated.createPresenter()
    }
}
