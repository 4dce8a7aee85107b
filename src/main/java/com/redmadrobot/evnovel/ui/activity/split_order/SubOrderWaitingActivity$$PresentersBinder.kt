/*
 * Lets the MVP library fill SubOrderWaitingActivity's presenter. The single field description
 * leaves creation to the activity and writes what it returns into target.presenter.
 */
package com.redmadrobot.evnovel.ui.activity.split_order

import app.organization.presenters.SubOrderWaitingPresenter
import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * What moxy-compiler would generate for [SubOrderWaitingActivity] (MoxyReflector finds it by this name): its one
 * @InjectPresenter field, [SubOrderWaitingActivity.presenter]. The screen's own @ProvidePresenter method makes it, with the sub-order params from its intent.
 */
class `SubOrderWaitingActivity$$PresentersBinder` : PresenterBinder<SubOrderWaitingActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<SubOrderWaitingActivity>> =
        mutableListOf(PresenterBinder())

    /**
     * Inside this class the name PresenterBinder means this inner class, not the library base
     * class, so getPresenterFields builds this one.
     */
    inner class PresenterBinder :
        PresenterField<SubOrderWaitingActivity>("presenter", null, SubOrderWaitingPresenter::class.java) {

        override fun bind(target: SubOrderWaitingActivity, presenter: MvpPresenter<*>?) {
            // A null or foreign presenter makes the cast throw, so the field only ever holds a
            // SubOrderWaitingPresenter.
            target.presenter = presenter as SubOrderWaitingPresenter
        }

        override fun providePresenter(target: SubOrderWaitingActivity): MvpPresenter<*> = target.providePresenter()
    }
}
