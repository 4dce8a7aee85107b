/*
 * Links CheckInByCodeActivity to Moxy's presenter handling through one presenter field. bind casts
 * the presenter and stores it in the activity's presenter property, and providePresenter creates a
 * new TalvoVioTabPresenter without using the activity.
 */
package ru.evnovel.guestapp.ui.activity.pay

import app.talvovio.TalvoVioTabPresenter
import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `CheckInByCodeActivity$$PresentersBinder`() : PresenterBinder<CheckInByCodeActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<CheckInByCodeActivity>> {
        val presenters = ArrayList<PresenterField<CheckInByCodeActivity>>(1)
        presenters.add(presenterBinder())
        return presenters
    }


    /**
     * The tag matches the activity's property name; the null second argument leaves the presenter
     * id unset.
     */
    inner class presenterBinder : PresenterField<CheckInByCodeActivity>("presenter", null, TalvoVioTabPresenter::class.java) {

        override fun bind(target: CheckInByCodeActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as TalvoVioTabPresenter
        }

        override fun providePresenter(delegated: CheckInByCodeActivity): MvpPresenter<*> {
            return TalvoVioTabPresenter()
        }
    }

}
