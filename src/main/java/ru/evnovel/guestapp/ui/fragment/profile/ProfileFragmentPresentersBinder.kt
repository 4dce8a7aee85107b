/*
 * Lists one PresenterField for ProfileFragment: the field named presenter, no tag, and
 * ProfileMainPresenter as its type. Moxy builds the presenter through providePresenter, then bind
 * stores it.
 */
package ru.evnovel.guestapp.ui.fragment.profile

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import ru.evnovel.guestapp.presentation.presenter.profile.ProfileMainPresenter

/**
 * The profile tab's presenter binder, under the name Moxy looks up for [ProfileFragment].
 */
class `ProfileFragment$$PresentersBinder` : PresenterBinder<ProfileFragment>() {

    inner class PresenterBinding :
        PresenterField<ProfileFragment>("presenter", null, ProfileMainPresenter::class.java) {

        override fun bind(fragment: ProfileFragment, presenter: MvpPresenter<*>) {
            // Until this runs, reading the fragment's lateinit presenter throws.
            fragment.presenter = presenter as ProfileMainPresenter
        }

        /**
         * ProfileFragment.providePresenter returns a new ProfileMainPresenter with no arguments,
         * so every instance Moxy asks for is fresh.
         */
        override fun providePresenter(fragment: ProfileFragment): MvpPresenter<*> = fragment.providePresenter()
    }

    override fun getPresenterFields(): List<PresenterField<ProfileFragment>> = listOf(PresenterBinding())
}
