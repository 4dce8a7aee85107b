package ru.evnovel.guestapp.ui.fragment.feed

import com.arellomobile.mvp.g_2
import com.arellomobile.mvp.j_2
import com.arellomobile.mvp.presenter.a_2
import ru.evnovel.guestapp.presentation.presenter.feed.PersonalFeedPresenter

/**
 * Presenter binder for PersonalFeedFragment; it declares one presenter field.
 */
class `PersonalFeedFragment$$PresentersBinder` : j_2<PersonalFeedFragment>() {

    override fun getPresenterFields(): List<a_2<PersonalFeedFragment>> {
        val res = ArrayList<a_2<PersonalFeedFragment>>(1)
        res.add(presenterBinder())
        return res
    }

    /**
     * The field name "presenter" must match the property in the fragment that bind assigns.
     */
    inner class presenterBinder : a_2<PersonalFeedFragment>(
        "presenter",
        null,
        PersonalFeedPresenter::class.java
    ) {

        override fun bind(target: PersonalFeedFragment, presenter: g_2<*>) {
            target.presenter = presenter as PersonalFeedPresenter
        }

        /**
         * Creates a new presenter with no arguments every time one is needed.
         */
        override fun providePresenter(delegateTarget: PersonalFeedFragment): g_2<*> {
            return PersonalFeedPresenter()
        }
    }
}
