package com.redmadrobot.plazius.ui.activity.profile

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import profile.ProfileInitPresenter

/**
 * Moxy binder for AboutActivity; it lists the single presenter field so Moxy can assign and create it.
 */
class `AboutActivity$$PresentersBinder` : PresenterBinder<AboutActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<AboutActivity>> {
        val list = ArrayList<PresenterField<AboutActivity>>(1)
        list.add(presenterBinder())
        return list
    }

    inner class presenterBinder : PresenterField<AboutActivity>("presenter", null, ProfileInitPresenter::class.java) {
        override fun bind(target: AboutActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as ProfileInitPresenter
        }

        /**
         * The presenter is a new one; the activity takes nothing into it.
         */
        override fun providePresenter(target: AboutActivity): MvpPresenter<*> {
            return ProfileInitPresenter()
        }
    }
}
