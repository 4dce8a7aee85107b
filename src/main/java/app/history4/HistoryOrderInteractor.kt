/*
 * Loads one history order together with the currency list and keeps that list in currencies for
 * later reads. Single.zip runs both requests and emits only when both succeed, so a failure in
 * either one fails the whole result.
 */
package app.history4

import milalia.usecase.RxDisposableHolder
import app.data2.HistoryApi
import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.app.hisotry.HistoryOrderInfo
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import ru.evnovel.guestapp.repository.CurrencyRepository

class HistoryOrderInteractor(
        private val historyRepository: HistoryApi,
        private val currencyRepository: CurrencyRepository
) : RxDisposableHolder() {

    /**
     * Current currencies list.
     */
    var currencies = emptyList<CurrencyInfo>()
        private set

    /**
     * Загрузить заказ по его id вместе со списком валют и запомнить этот список.
     */
    fun getOrderWithCurrencies(orderId: String): Single<HistoryOrderInfo> {
        // currencies is overwritten only inside the zipper, so only after both requests succeed;
        // after a failure it keeps its previous value, which is empty at first.
        return Single
                .zip(
                        historyRepository.getHistoryOrderInfo(orderId),
                        currencyRepository.getCurrenciesList(),
                        BiFunction { orderInfo: HistoryOrderInfo, currencies: List<CurrencyInfo> ->
                            this.currencies = currencies
                            orderInfo
                        }
                )

    }
}
