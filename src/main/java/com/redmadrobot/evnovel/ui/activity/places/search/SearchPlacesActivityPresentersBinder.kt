/*
 * Gives the MVP library SearchPlacesActivity's one presenter field. PresenterBinding builds a
 * SearchPlacesPresenter itself, and bind stores it in searchPresenter.
 */
package com.redmadrobot.evnovel.ui.activity.places.search

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import app.search2.SearchPlacesPresenter

/**
 * Binds the presenter field of SearchPlacesActivity; the screen has no presenter of its own making.
 */
class `SearchPlacesActivity$$PresentersBinder` : PresenterBinder<SearchPlacesActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<SearchPlacesActivity>> =
        mutableListOf(PresenterBinding())

    /**
     * The name string follows the field that bind assigns, searchPresenter, so renaming one means
     * renaming the other.
     */
    inner class PresenterBinding : PresenterField<SearchPlacesActivity>(
        "searchPresenter", null, SearchPlacesPresenter::class.java
    ) {

        override fun bind(target: SearchPlacesActivity, presenter: MvpPresenter<*>) {
            target.searchPresenter = presenter as SearchPlacesPresenter
        }

        // Takes nothing from the activity; every call makes a new presenter.
        override fun providePresenter(delegated: SearchPlacesActivity): MvpPresenter<*> = SearchPlacesPresenter()
    }
}
