/*
 * Builds the countries-with-cities repository over the API holder.
 */
package app.di.factories

import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import ru.evnovel.guestapp.business_logic.CountriesWithCitiesDataRepository
import ru.evnovel.guestapp.business_logic.city_select.LocationMemoryCache
import ru.evnovel.guestapp.repository.CountriesWithCitiesRepository

class CountriesWithCitiesModule {
    fun provideCountriesWithCitiesRepository(api: ApiHolder<Api>): CountriesWithCitiesRepository {
        // A fresh LocationMemoryCache is made on every call, so repositories from separate calls
        // do not share that cache.
        return CountriesWithCitiesDataRepository(api, LocationMemoryCache())
    }
}
