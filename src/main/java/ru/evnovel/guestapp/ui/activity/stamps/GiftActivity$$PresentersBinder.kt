/*
 * Binds the presenter field of GiftActivity for the Moxy library. A single PresenterField named
 * "presenter" builds a GiftInfoPresenter through the activity's providePresenter, and bind stores
 * that presenter in the activity's field.
 */
package ru.evnovel.guestapp.ui.activity.stamps

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

import ru.evnovel.guestapp.presentation.presenter.stamps.GiftInfoPresenter

open class `GiftActivity$$PresentersBinder` : PresenterBinder<GiftActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<GiftActivity>> {
        return mutableListOf(presenterBinder())
    }

    open inner class presenterBinder :
        PresenterField<GiftActivity>("presenter", null, GiftInfoPresenter::class.java) {
        override fun bind(activity: GiftActivity, presenter: MvpPresenter<*>?) {
            // This is an unchecked cast, so a null or differently typed presenter throws here.
            activity.presenter = presenter as GiftInfoPresenter
        }

        override fun providePresenter(activity: GiftActivity): MvpPresenter<*> {
            return activity.providePresenter()
        }
    }

}
