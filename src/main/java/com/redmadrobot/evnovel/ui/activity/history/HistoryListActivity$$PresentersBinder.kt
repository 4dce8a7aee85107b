/*
 * Tells Moxy how HistoryListActivity's presenter is made and stored. getPresenterFields returns
 * one field description; its providePresenter defers to the activity, and its bind writes the
 * presenter into target.presenter.
 */
package com.redmadrobot.evnovel.ui.activity.history

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import profile.HistoryListPresenter

/**
 * Moxy binder for HistoryListActivity; it lists the single presenter field so Moxy can assign and create it.
 */
class `HistoryListActivity$$PresentersBinder` : PresenterBinder<HistoryListActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<HistoryListActivity>> {
        val list = ArrayList<PresenterField<HistoryListActivity>>(1)
        list.add(presenterBinder())
        return list
    }

    /**
     * The "presenter" string matches the field that bind assigns, so renaming one means renaming
     * the other.
     */
    inner class presenterBinder : PresenterField<HistoryListActivity>("presenter", null, HistoryListPresenter::class.java) {
        override fun bind(target: HistoryListActivity, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException for any presenter that isn't a
            // HistoryListPresenter.
            target.presenter = presenter as HistoryListPresenter
        }

        /**
         * The presenter is the activity's own, with the intent's bonus push.
         */
        override fun providePresenter(target: HistoryListActivity): MvpPresenter<*> {
            return target.providePresenter()
        }
    }
}
