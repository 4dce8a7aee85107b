/*
 * Gives Moxy one field. providePresenter builds a new FeedbackPresenter without arguments, and
 * bind casts it and stores it in the activity's presenter.
 */
package ru.evnovel.guestapp.ui.activity.feedback

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import feedback.FeedbackPresenter

/**
 * [FeedBackActivity]'s presenter binder, under the name Moxy looks up: it fills the presenter field.
 */
class `FeedBackActivity$$PresentersBinder` : PresenterBinder<FeedBackActivity>() {

    inner class PresenterBinding : PresenterField<FeedBackActivity>("presenter", null, FeedbackPresenter::class.java) {

        override fun bind(target: FeedBackActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as FeedbackPresenter
        }

        override fun providePresenter(target: FeedBackActivity): MvpPresenter<*> = FeedbackPresenter()
    }

    /**
     * A one-element list; Moxy walks it to create and bind each field it names.
     */
    override fun getPresenterFields(): List<PresenterField<FeedBackActivity>> = listOf(PresenterBinding())
}
