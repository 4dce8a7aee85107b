/*
 * Connects OrderUpdatingActivity's presenter field to Moxy. getPresenterFields returns one binding
 * for the field "presenter" of class OrderUpdatingPresenter. providePresenter gets the instance
 * from the activity, and bind writes it back into that field.
 */
package com.redmadrobot.plazius.ui.activity.checkin

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import app.checkin2.OrderUpdatingPresenter

/**
 * Binds the presenter field of OrderUpdatingActivity; the presenter is made by the screen (it passes its arguments).
 */
class `OrderUpdatingActivity$$PresentersBinder` : PresenterBinder<OrderUpdatingActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<OrderUpdatingActivity>> =
        mutableListOf(PresenterBinding())

    inner class PresenterBinding : PresenterField<OrderUpdatingActivity>(
        "presenter", null, OrderUpdatingPresenter::class.java
    ) {

        override fun bind(target: OrderUpdatingActivity, presenter: MvpPresenter<*>) {
            // The cast holds only while the class passed to PresenterField and the activity
            // field's type stay the same.
            target.presenter = presenter as OrderUpdatingPresenter
        }

        override fun providePresenter(delegated: OrderUpdatingActivity): MvpPresenter<*> = delegated.providePresenter()
    }
}
