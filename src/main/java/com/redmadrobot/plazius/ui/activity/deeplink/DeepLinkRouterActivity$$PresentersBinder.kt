package com.redmadrobot.plazius.ui.activity.deeplink

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import app.deeplink2.DeepLinkPresenter

/**
 * Moxy binder for DeepLinkRouterActivity; it lists the single presenter field so Moxy can assign and create it.
 */
class `DeepLinkRouterActivity$$PresentersBinder` : PresenterBinder<DeepLinkRouterActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<DeepLinkRouterActivity>> {
        val list = ArrayList<PresenterField<DeepLinkRouterActivity>>(1)
        list.add(presenterBinder())
        return list
    }

    inner class presenterBinder : PresenterField<DeepLinkRouterActivity>("presenter", null, DeepLinkPresenter::class.java) {
        override fun bind(target: DeepLinkRouterActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as DeepLinkPresenter
        }

        /**
         * The presenter is the activity's own, with the link of the intent.
         */
        override fun providePresenter(target: DeepLinkRouterActivity): MvpPresenter<*> {
            return target.createPresenter()
        }
    }
}
