/*
 * Moxy reads the field list and calls providePresenter only when no presenter is stored under the
 * tag "presenter". bind then stores the result in the activity's field.
 */
package ru.evnovel.guestapp.ui.activity.feed

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import ru.evnovel.guestapp.presentation.presenter.feed.CompilationsListPresenter

/**
 * Binds the presenter field of CompilationsListActivity; the screen has no presenter of its own making.
 */
class `CompilationsListActivity$$PresentersBinder` : PresenterBinder<CompilationsListActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<CompilationsListActivity>> =
        mutableListOf(PresenterBinding())

    inner class PresenterBinding : PresenterField<CompilationsListActivity>(
        "presenter", null, CompilationsListPresenter::class.java
    ) {

        override fun bind(target: CompilationsListActivity, presenter: MvpPresenter<*>) {
            // The cast must match the presenter class given to the field, or it throws
            // ClassCastException.
            target.presenter = presenter as CompilationsListPresenter
        }

        // Built with no arguments, so the presenter depends on nothing from the activity or its
        // intent.
        override fun providePresenter(delegated: CompilationsListActivity): MvpPresenter<*> =
            CompilationsListPresenter()
    }
}
