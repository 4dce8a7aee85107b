/*
 * Wires the order-history feature. provideHistoryRepository turns the API holder, persistent
 * storage and session into a HistoryApi, which is the input that both the order interactor and the
 * pager take. The interactor also takes a CurrencyRepository. Each method builds a new object, and
 * the module holds no state.
 */
package app.di4

import account.UserSession
import app.data.HistoryRepository
import app.data2.HistoryApi
import app.history4.HistoryOrderInteractor
import app.history4.HistoryPager
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import ru.evnovel.guestapp.repository.CurrencyRepository

class HistoryModule {

    fun provideHistoryOrderInteractor(
        historyRepository: HistoryApi,
        currencyRepository: CurrencyRepository
    ): HistoryOrderInteractor {
        return HistoryOrderInteractor(historyRepository, currencyRepository)
    }

    fun provideHistoryPager(
        historyRepository: HistoryApi,
    ): HistoryPager {
        return HistoryPager(historyRepository)
    }

    fun provideHistoryRepository(
        api: ApiHolder<Api>,
        storage: PersistentStorage,
        authHolder: UserSession
    ): HistoryApi {
        return HistoryRepository(api, storage, authHolder)
    }

}
