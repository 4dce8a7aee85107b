/*
 * Tells the MVP framework how to create and inject the fragment's single presenter field.
 * providePresenter builds the presenter through the fragment's own factory method, and bind casts
 * it and stores it in the fragment's presenter property.
 */
package ru.evnovel.guestapp.ui.fragment.history

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import ru.evnovel.guestapp.presentation.presenter.history.OrderHistoryListPresenter

class `OrderHistoryListFragment$$PresentersBinder` :
    PresenterBinder<OrderHistoryListFragment>() {
    inner class presenterBinder :
        PresenterField<OrderHistoryListFragment>(
            "presenter",
            null,
            OrderHistoryListPresenter::class.java
        ) {
        override fun bind(fragment: OrderHistoryListFragment, presenter: MvpPresenter<*>) {
            // The cast assumes the framework passes back the presenter that providePresenter
            // produced for this field.
            fragment.presenter = presenter as OrderHistoryListPresenter
        }

        override fun providePresenter(fragment: OrderHistoryListFragment): MvpPresenter<*> {
            return fragment.provideHistoryListPresenter()
        }
    }

    override fun getPresenterFields(): List<PresenterField<OrderHistoryListFragment>> =
        listOf(
            presenterBinder()
        )
}
