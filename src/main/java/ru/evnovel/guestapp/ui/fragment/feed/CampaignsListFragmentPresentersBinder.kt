/*
 * Gives Moxy one PresenterField for CampaignsListFragment: the field named presenter, no tag, and
 * CampaignsListPresenter as its type. Moxy asks providePresenter for an instance, then bind
 * assigns it to the field.
 */
package ru.evnovel.guestapp.ui.fragment.feed

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import ru.evnovel.guestapp.presentation.presenter.feed.CampaignsListPresenter

/**
 * Binds the presenter field of CampaignsListFragment; the screen has no presenter of its own making.
 */
class `CampaignsListFragment$$PresentersBinder` : PresenterBinder<CampaignsListFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<CampaignsListFragment>> =
        mutableListOf(PresenterBinding())

    inner class PresenterBinding : PresenterField<CampaignsListFragment>(
        "presenter", null, CampaignsListPresenter::class.java
    ) {

        override fun bind(target: CampaignsListFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if a presenter of any other type is passed.
            target.presenter = presenter as CampaignsListPresenter
        }

        override fun providePresenter(delegated: CampaignsListFragment): MvpPresenter<*> = CampaignsListPresenter()
    }
}
