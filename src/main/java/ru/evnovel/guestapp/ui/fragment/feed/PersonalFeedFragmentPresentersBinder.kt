/*
 * Connects PersonalFeedFragment to the MVP library's presenter handling: it declares a single
 * field named "presenter", creates a new PersonalFeedPresenter when asked and assigns the bound
 * instance to the fragment.
 */
package ru.evnovel.guestapp.ui.fragment.feed

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import ru.evnovel.guestapp.presentation.presenter.feed.PersonalFeedPresenter

class `PersonalFeedFragment$$PresentersBinder` : PresenterBinder<PersonalFeedFragment>() {

    override fun getPresenterFields(): List<PresenterField<PersonalFeedFragment>> {
        val res = ArrayList<PresenterField<PersonalFeedFragment>>(1)
        res.add(presenterBinder())
        return res
    }

    inner class presenterBinder : PresenterField<PersonalFeedFragment>(
        "presenter",
        null,
        PersonalFeedPresenter::class.java
    ) {

        override fun bind(target: PersonalFeedFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if the library passes any other presenter type.
            target.presenter = presenter as PersonalFeedPresenter
        }

        override fun providePresenter(delegateTarget: PersonalFeedFragment): MvpPresenter<*> {
            return PersonalFeedPresenter()
        }
    }
}
