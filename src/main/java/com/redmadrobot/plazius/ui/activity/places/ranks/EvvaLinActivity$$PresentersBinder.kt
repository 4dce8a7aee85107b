/*
 * Connects EvvaLinActivity's evvaLinPresenter field to Moxy with one binding of class
 * RanksPresenter. bind writes the instance into that field, so the name given to PresenterField
 * must stay equal to the field's name.
 */
package com.redmadrobot.plazius.ui.activity.places.ranks

import app.ui.screens.RanksPresenter
import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Binds EvvaLinActivity's presenter field for the MVP library; the activity builds the presenter from its intent's place.
 */
class `EvvaLinActivity$$PresentersBinder` : PresenterBinder<EvvaLinActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<EvvaLinActivity>> =
        ArrayList<PresenterField<EvvaLinActivity>>(1).apply { add(PresenterFieldBinder()) }

    inner class PresenterFieldBinder :
        PresenterField<EvvaLinActivity>("evvaLinPresenter", null, RanksPresenter::class.java) {
        override fun bind(target: EvvaLinActivity, presenter: MvpPresenter<*>) {
            target.evvaLinPresenter = presenter as RanksPresenter
        }

        /**
         * The activity creates the instance; the binder adds no arguments and keeps no state.
         */
        override fun providePresenter(delegated: EvvaLinActivity): MvpPresenter<*> = delegated.providePresenter()
    }
}
