/*
 * Tells the MVP library how to create and inject the single RanksPresenter of EvvaLinActivity. The
 * library reads the field list from getPresenterFields, gets the presenter from the activity's
 * providePresenter, then hands it to bind.
 */
package ru.evnovel.guestapp.ui.activity.places.ranks

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

import app.ui.screens.RanksPresenter

/**
 * Moxy binder with one presenter field, named "evvaLinPresenter" and with a null tag. The
 * presenter instance comes from the activity's providePresenter.
 */
class `EvvaLinActivity$$PresentersBinder` : PresenterBinder<EvvaLinActivity>() {
    inner class evvaLinPresenterBinder :
        PresenterField<EvvaLinActivity>("evvaLinPresenter", null, RanksPresenter::class.java) {

        override fun bind(target: EvvaLinActivity, presenter: MvpPresenter<*>) {
            // Fills the lateinit field that initRecycler and the toolbar's info button read. The
            // cast holds because providePresenter always returns a RanksPresenter.
            target.evvaLinPresenter = presenter as RanksPresenter

        }

        override fun providePresenter(delegated: EvvaLinActivity): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<EvvaLinActivity>> {
        val presenters: MutableList<PresenterField<EvvaLinActivity>> = ArrayList(1)
        presenters.add(evvaLinPresenterBinder())
        return presenters
    }

}
