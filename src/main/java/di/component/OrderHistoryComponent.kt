/*
 * Injects the history detail presenter and two history list presenters from different packages.
 * Its builder accepts a HistoryModule before build() returns the component.
 */
package di.component

import app.di4.HistoryModule
import app.history2.HistoryDetailPresenter
import profile.HistoryListPresenter
import ru.evnovel.guestapp.presentation.presenter.history.OrderHistoryListPresenter

interface OrderHistoryComponent {

    fun inject(presenter: HistoryDetailPresenter)

    fun inject(presenter: OrderHistoryListPresenter)

    fun inject(presenter: HistoryListPresenter)

    interface Builder {
        fun historyModule(module: HistoryModule): Builder

        fun build(): OrderHistoryComponent
    }
}
