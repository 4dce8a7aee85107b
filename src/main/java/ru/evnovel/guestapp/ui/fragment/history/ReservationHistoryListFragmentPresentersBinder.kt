/*
 * Exposes one PresenterField for ReservationHistoryListFragment: the field named presenter, no
 * tag, and ReservationsHistoryListPresenter as its type. providePresenter makes the instance and
 * bind writes it into the fragment's presenter property.
 */
package ru.evnovel.guestapp.ui.fragment.history

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import ru.evnovel.guestapp.presentation.presenter.history.ReservationsHistoryListPresenter

/**
 * [ReservationHistoryListFragment]'s presenter binder, under the name Moxy looks up: it fills the presenter field.
 */
class `ReservationHistoryListFragment$$PresentersBinder` : PresenterBinder<ReservationHistoryListFragment>() {

    inner class PresenterBinding : PresenterField<ReservationHistoryListFragment>("presenter", null, ReservationsHistoryListPresenter::class.java) {

        override fun bind(target: ReservationHistoryListFragment, presenter: MvpPresenter<*>) {
            // A presenter of another type makes this cast throw.
            target.presenter = presenter as ReservationsHistoryListPresenter
        }

        /**
         * Builds a new ReservationsHistoryListPresenter with no arguments; the fragment passed in
         * is not read.
         */
        override fun providePresenter(target: ReservationHistoryListFragment): MvpPresenter<*> = ReservationsHistoryListPresenter()
    }

    override fun getPresenterFields(): List<PresenterField<ReservationHistoryListFragment>> = listOf(PresenterBinding())
}
