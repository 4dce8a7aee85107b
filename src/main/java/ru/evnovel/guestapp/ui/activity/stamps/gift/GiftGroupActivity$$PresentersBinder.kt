/*
 * Lists GiftGroupActivity's one presenter field for Moxy. providePresenter takes the activity's
 * presenter when Moxy holds none, and bind casts it and sets the field.
 */
package ru.evnovel.guestapp.ui.activity.stamps.gift

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Binds GiftGroupActivity's presenter field for the MVP library; the presenter comes from the
 * activity, which has it injected.
 */
class `GiftGroupActivity$$PresentersBinder` : PresenterBinder<GiftGroupActivity>() {

    /**
     * One binder in a list sized for it; Moxy walks it to create and bind.
     */
    override fun getPresenterFields(): MutableList<PresenterField<GiftGroupActivity>> =
        ArrayList<PresenterField<GiftGroupActivity>>(1).apply { add(PresenterFieldBinder()) }

    inner class PresenterFieldBinder : PresenterField<GiftGroupActivity>("presenter", null, GiftGroupPresenter::class.java) {
        override fun bind(target: GiftGroupActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as GiftGroupPresenter
        }

        /**
         * Called only when no presenter is stored under the tag, so a kept presenter is used
         * instead of the activity's.
         */
        override fun providePresenter(delegated: GiftGroupActivity): MvpPresenter<*> = delegated.providePresenter()
    }
}
