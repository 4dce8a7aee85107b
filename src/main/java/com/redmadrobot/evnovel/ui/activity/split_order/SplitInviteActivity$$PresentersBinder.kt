/*
 * Lets the MVP library fill SplitInviteActivity's presenter. getPresenterFields returns one field
 * description; its providePresenter defers to the activity, and its bind stores the result.
 */
package com.redmadrobot.evnovel.ui.activity.split_order

import app.organization.presenters.SplitInvitePresenter
import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * What moxy-compiler would generate for [SplitInviteActivity] (MoxyReflector finds it by this name): its one
 * @InjectPresenter field, [SplitInviteActivity.presenter]. The screen's own @ProvidePresenter method makes it, with the invite deep link from its intent.
 */
class `SplitInviteActivity$$PresentersBinder` : PresenterBinder<SplitInviteActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<SplitInviteActivity>> =
        mutableListOf(PresenterBinder())

    /**
     * Inside this class the name PresenterBinder means this inner class, not the library base
     * class, so getPresenterFields builds this one.
     */
    inner class PresenterBinder :
        PresenterField<SplitInviteActivity>("presenter", null, SplitInvitePresenter::class.java) {

        override fun bind(target: SplitInviteActivity, presenter: MvpPresenter<*>?) {
            // A null presenter makes the cast throw, so the field is never set to null.
            target.presenter = presenter as SplitInvitePresenter
        }

        override fun providePresenter(target: SplitInviteActivity): MvpPresenter<*> = target.providePresenter()
    }
}
