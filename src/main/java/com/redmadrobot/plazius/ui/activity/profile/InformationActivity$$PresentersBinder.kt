package com.redmadrobot.plazius.ui.activity.profile

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import profile.InformationPresenter2

/**
 * Moxy binder for InformationActivity; it lists the single presenter field so Moxy can assign and create it.
 */
class `InformationActivity$$PresentersBinder` : PresenterBinder<InformationActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<InformationActivity>> {
        val list = ArrayList<PresenterField<InformationActivity>>(1)
        list.add(presenterBinder())
        return list
    }

    inner class presenterBinder : PresenterField<InformationActivity>("presenter", null, InformationPresenter2::class.java) {
        override fun bind(target: InformationActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as InformationPresenter2
        }

        /**
         * The presenter is the activity's own, with the intent's page type.
         */
        override fun providePresenter(target: InformationActivity): MvpPresenter<*> {
            return target.providePresenter()
        }
    }
}
