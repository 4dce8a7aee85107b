/*
 * Connects ProfileWalletsActivity's walletsPresenter field to Moxy through one binding. The
 * binding builds the presenter itself and casts it back into the field.
 */
package com.redmadrobot.plazius.ui.activity.profile

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import profile.WalletsPresenter2

/**
 * [ProfileWalletsActivity]'s presenter binder, under the name Moxy looks up: it fills the walletsPresenter field.
 */
class `ProfileWalletsActivity$$PresentersBinder` : PresenterBinder<ProfileWalletsActivity>() {

    inner class PresenterBinding : PresenterField<ProfileWalletsActivity>("walletsPresenter", null, WalletsPresenter2::class.java) {

        override fun bind(target: ProfileWalletsActivity, presenter: MvpPresenter<*>) {
            target.walletsPresenter = presenter as WalletsPresenter2
        }

        /**
         * A new WalletsPresenter2 with no arguments; the activity supplies nothing to it.
         */
        override fun providePresenter(target: ProfileWalletsActivity): MvpPresenter<*> = WalletsPresenter2()
    }

    /**
     * A read-only one-entry list, typed List rather than MutableList.
     */
    override fun getPresenterFields(): List<PresenterField<ProfileWalletsActivity>> = listOf(PresenterBinding())
}
