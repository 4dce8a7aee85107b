/*
 * Tells Moxy how MainActivity's presenter is made and stored. The one field description builds a
 * MainPresenter2 itself, and bind writes it into localMainPresenter.
 */
package com.redmadrobot.evnovel.ui.activity.main

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import app.main.MainPresenter2

/**
 * Moxy binder for MainActivity; it lists the single presenter field so Moxy can assign and create it.
 */
class `MainActivity$$PresentersBinder` : PresenterBinder<MainActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<MainActivity>> {
        val list = ArrayList<PresenterField<MainActivity>>(1)
        list.add(localMainPresenterBinder())
        return list
    }

    /**
     * The name string matches the field that bind assigns, localMainPresenter, not the usual
     * "presenter".
     */
    inner class localMainPresenterBinder : PresenterField<MainActivity>("localMainPresenter", null, MainPresenter2::class.java) {
        override fun bind(target: MainActivity, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException for any presenter that isn't a MainPresenter2.
            target.localMainPresenter = presenter as MainPresenter2
        }

        /**
         * The presenter is a new one; the activity takes nothing into it.
         */
        override fun providePresenter(target: MainActivity): MvpPresenter<*> {
            return MainPresenter2()
        }
    }
}
