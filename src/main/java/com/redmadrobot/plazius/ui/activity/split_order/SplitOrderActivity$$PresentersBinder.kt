package com.redmadrobot.plazius.ui.activity.split_order

import app.organization.presenters.SplitOrderPresenter
import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * What moxy-compiler would generate for [SplitOrderActivity] (MoxyReflector finds it by this name): its one
 * @InjectPresenter field, [SplitOrderActivity.presenter]. The screen's own @ProvidePresenter method makes it, with the split order params from its intent.
 */
class `SplitOrderActivity$$PresentersBinder` : PresenterBinder<SplitOrderActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<SplitOrderActivity>> =
        mutableListOf(PresenterBinder())

    inner class PresenterBinder :
        PresenterField<SplitOrderActivity>("presenter", null, SplitOrderPresenter::class.java) {

        override fun bind(target: SplitOrderActivity, presenter: MvpPresenter<*>?) {
            target.presenter = presenter as SplitOrderPresenter
        }

        override fun providePresenter(target: SplitOrderActivity): MvpPresenter<*> = target.createPresenter()
    }
}
