/*
 * Tells Moxy which presenter field EnterNameActivity has and how to fill it. The list holds one
 * field entry: its providePresenter asks the activity for the presenter, and its bind casts the
 * result and stores it.
 */
package ru.evnovel.guestapp.ui.activity.auth

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import ru.evnovel.guestapp.presentation.presenter.auth.EnterNamePresenter

/**
 * Moxy binder for EnterNameActivity; it lists the single presenter field so Moxy can assign and create it.
 */
class `EnterNameActivity$$PresentersBinder` : PresenterBinder<EnterNameActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<EnterNameActivity>> {
        // Capacity 1 matches the single field added below.
        val list = ArrayList<PresenterField<EnterNameActivity>>(1)
        list.add(presenterBinder())
        return list
    }

    inner class presenterBinder : PresenterField<EnterNameActivity>("presenter", null, EnterNamePresenter::class.java) {
        override fun bind(target: EnterNameActivity, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if Moxy hands over any other presenter type.
            target.presenter = presenter as EnterNamePresenter
        }

        /**
         * The presenter is the activity's own, with the intent's external action.
         */
        override fun providePresenter(target: EnterNameActivity): MvpPresenter<*> {
            return target.providePresenter()
        }
    }
}
