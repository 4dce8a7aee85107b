package com.redmadrobot.plazius.ui.activity.firebase

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import app.startup.StartupPresenter

/**
 * Moxy binder for FirebaseRouterActivity; it lists the single presenter field so Moxy can assign and create it.
 */
class `FirebaseRouterActivity$$PresentersBinder` : PresenterBinder<FirebaseRouterActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<FirebaseRouterActivity>> {
        val list = ArrayList<PresenterField<FirebaseRouterActivity>>(1)
        list.add(presenterBinder())
        return list
    }

    inner class presenterBinder : PresenterField<FirebaseRouterActivity>("presenter", null, StartupPresenter::class.java) {
        override fun bind(target: FirebaseRouterActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as StartupPresenter
        }

        /**
         * The presenter is the activity's own.
         */
        override fun providePresenter(target: FirebaseRouterActivity): MvpPresenter<*> {
            return target.createPresenter()
        }
    }
}
