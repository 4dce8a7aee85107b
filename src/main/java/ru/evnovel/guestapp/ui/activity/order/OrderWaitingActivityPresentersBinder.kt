/*
 * Links OrderWaitingActivity to Moxy's presenter handling. It declares one presenter field:
 * providePresenter asks the activity to build the presenter, and bind casts the result and stores
 * it in the activity's orderWaitingPresenter property.
 */
package ru.evnovel.guestapp.ui.activity.order

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import app.checkin2.OrderWaitingPresenter

class `OrderWaitingActivity$$PresentersBinder`() : PresenterBinder<OrderWaitingActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<OrderWaitingActivity>> {
        val presenters = ArrayList<PresenterField<OrderWaitingActivity>>(1)
        presenters.add(orderWaitingPresenterBinder())
        return presenters
    }


    /**
     * The tag string matches the activity's property name; the null second argument leaves the
     * presenter id unset.
     */
    inner class orderWaitingPresenterBinder : PresenterField<OrderWaitingActivity>("orderWaitingPresenter", null, OrderWaitingPresenter::class.java) {

        override fun bind(target: OrderWaitingActivity, presenter: MvpPresenter<*>) {
            target.orderWaitingPresenter = presenter as OrderWaitingPresenter
        }

        override fun providePresenter(delegated: OrderWaitingActivity): MvpPresenter<*> {
            return delegated.provideOrderWaitingPresenter()
        }
    }

}
