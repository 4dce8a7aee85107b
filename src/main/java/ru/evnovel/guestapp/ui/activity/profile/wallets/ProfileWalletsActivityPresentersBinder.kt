/*
 * Tells Moxy how to fill ProfileWalletsActivity's single presenter field. Moxy reads the field
 * list, calls providePresenter to get an instance, then calls bind to store it in the activity.
 */
package ru.evnovel.guestapp.ui.activity.profile.wallets

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import ru.evnovel.guestapp.presentation.presenter.profile.wallets.WalletsPresenter

/**
 * Связывает поле [ProfileWalletsActivity.presenter] с экземпляром [WalletsPresenter].
 */
class `ProfileWalletsActivity$$PresentersBinder` : PresenterBinder<ProfileWalletsActivity>() {

    inner class presenterBinder : PresenterField<ProfileWalletsActivity>("presenter", null, WalletsPresenter::class.java) {

        override fun bind(target: ProfileWalletsActivity, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter below only ever returns a WalletsPresenter.
            target.presenter = presenter as WalletsPresenter
        }

        override fun providePresenter(delegateTarget: ProfileWalletsActivity): MvpPresenter<*> {
            // A fresh presenter built with no arguments.
            return WalletsPresenter()
        }
    }

    override fun getPresenterFields(): List<PresenterField<ProfileWalletsActivity>> {
        // Capacity 1 matches the one field this activity declares.
        return ArrayList<PresenterField<ProfileWalletsActivity>>(1).apply {
            add(presenterBinder())
        }
    }
}
