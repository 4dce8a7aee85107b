/*
 * Tells the Moxy library how to fill CheckInRpkFragment's one presenter field, named "presenter".
 * The library calls providePresenter to create the presenter, then bind to store it in the
 * fragment.
 */
package ru.evnovel.guestapp.ui.fragment.checkin

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import ru.evnovel.guestapp.presentation.presenter.checkin.CheckInRpkPresenter

@Suppress("UNCHECKED_CAST")
class `CheckInRpkFragment$$PresentersBinder` :
    PresenterBinder<CheckInRpkFragment>() {

    override fun getPresenterFields(): List<PresenterField<CheckInRpkFragment>> {
        // Capacity one, since the fragment declares exactly one presenter field.
        val x = ArrayList<PresenterField<CheckInRpkFragment>>(1)
        x += presenterBinder()
        return x;
    }

    inner class presenterBinder :
        PresenterField<CheckInRpkFragment>(
        "presenter",
        null,
        CheckInRpkPresenter::class.java,
    ) {

        override fun bind(
            target: CheckInRpkFragment, presenter: MvpPresenter<*>
        ) {
            // The cast holds when the presenter comes from providePresenter below, which always
            // builds a CheckInRpkPresenter.
            target.presenter = presenter as CheckInRpkPresenter
        }

        override fun providePresenter(
            delegateTarget: CheckInRpkFragment
        ): MvpPresenter<*> {
            // The fragment's own provider is used, so the presenter gets that fragment's argument
            // params.
            return delegateTarget.providePresenter()
        }
    }
}
