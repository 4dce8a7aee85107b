/*
 * Connects HistoryDetailActivity's presenter field to the Moxy MVP library. getPresenterFields
 * returns one field entry. Its providePresenter asks the activity for a presenter built with the
 * screen's params, and its bind casts that presenter back to HistoryDetailPresenter and stores it
 * in the activity's field.
 */
package ru.evnovel.guestapp.ui.activity.history

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import app.history2.HistoryDetailPresenter

class `HistoryDetailActivity$$PresentersBinder` : PresenterBinder<HistoryDetailActivity>() {

    override fun getPresenterFields(): List<PresenterField<HistoryDetailActivity>> = arrayListOf<PresenterField<HistoryDetailActivity>>(
        presenterBinder()
    )

    inner class presenterBinder : PresenterField<HistoryDetailActivity>(
        "presenter",
        null,
        HistoryDetailPresenter::class.java
    ) {
        override fun providePresenter(target: HistoryDetailActivity): MvpPresenter<*> =
            target.provideHistoryDetailPresenter()

        override fun bind(target: HistoryDetailActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as HistoryDetailPresenter
        }
    }
}
