/*
 * Serves the currency list from an in-memory cache kept for 24 hours, and loads and converts the
 * network list when the cache is empty or stale. Every successful server load replaces the cache
 * and resets its timestamp, whether it comes from getCurrenciesList or loadCurrencies.
 */
package app.data

import app.resources2.ResourceManager
import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.converter.CurrencyInfoConverter
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import io.reactivex.Completable
import io.reactivex.Single
import netresponse.unwrapResponse
import ru.evnovel.guestapp.repository.CurrencyRepository
import java.util.concurrent.TimeUnit

class CurrencyListRepository(
    private val api: ApiHolder<Api>,
    private val resourceManager: ResourceManager,
) : CurrencyRepository {
    /**
     * Starts at zero, so the first age check always finds the cache expired.
     */
    private var lastUpdatedMillis = 0L
    private val cacheTtlMillis = TimeUnit.HOURS.toMillis(24)
    private val cachedCurrencies = mutableListOf<CurrencyInfo>()

    /**
     * A getter, so each access builds a new Single, and nothing is fetched or cached until it is
     * subscribed.
     */
    private val loadCurrenciesFromServer: Single<List<CurrencyInfo>>
        get() = api.provide().getCurrencies()
            .unwrapResponse()
            .map { list ->
                list.map { CurrencyInfoConverter.fromNetwork(it) }
            }
            .doOnSuccess {
                cachedCurrencies.clear()
                lastUpdatedMillis = System.currentTimeMillis()
                cachedCurrencies.addAll(it)
            }

    override fun getCurrenciesList(): Single<List<CurrencyInfo>> {
        val cacheExpired = System.currentTimeMillis() - lastUpdatedMillis > cacheTtlMillis
        return if (cachedCurrencies.isNotEmpty() && !cacheExpired) {
            // Hands out the cache list itself, which a later server load clears and refills in
            // place.
            Single.just(cachedCurrencies)
        } else {
            loadCurrenciesFromServer
        }
    }

    override fun loadCurrencies(): Completable = loadCurrenciesFromServer.ignoreElement()
}
