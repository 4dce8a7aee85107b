package com.redmadrobot.plazius.ui.activity.history

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import app.history2.HistoryDetailPresenter

/**
 * Moxy binder for HistoryDetailActivity; it lists the single presenter field so Moxy can assign and create it.
 */
class `HistoryDetailActivity$$PresentersBinder` : PresenterBinder<HistoryDetailActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<HistoryDetailActivity>> {
        val list = ArrayList<PresenterField<HistoryDetailActivity>>(1)
        list.add(presenterBinder())
        return list
    }

    inner class presenterBinder : PresenterField<HistoryDetailActivity>("presenter", null, HistoryDetailPresenter::class.java) {
        override fun bind(target: HistoryDetailActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as HistoryDetailPresenter
        }

        /**
         * The presenter is the activity's own, with the intent's order.
         */
        override fun providePresenter(target: HistoryDetailActivity): MvpPresenter<*> {
            return target.provideHistoryDetailPresenter()
        }
    }
}
