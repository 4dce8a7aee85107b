/*
 * Builds the city-selection chain. The repository made here wraps a CountriesWithCitiesRepository,
 * and the use case takes a ChooseUserLocationRepository together with location and persistent
 * storage, so the first method's result can feed the second.
 */
package app.di.factories

import com.redmadrobot.evnovel.model.storage.PersistentStorage
import ru.evnovel.guestapp.business_logic.city_select.ChooseUserLocationDataRepository
import ru.evnovel.guestapp.repository.ChooseUserLocationRepository
import ru.evnovel.guestapp.repository.CountriesWithCitiesRepository
import ru.evnovel.guestapp.repository.LocationRepository
import ru.evnovel.guestapp.usecase.city_select.ChooseUserLocationUseCase

class ChooseUserLocationModule {
    fun provideChooseUserLocationRepository(
        countriesWithCitiesRepository: CountriesWithCitiesRepository
    ): ChooseUserLocationRepository {
        // Each call constructs a new instance, and nothing is cached in the module.
        return ChooseUserLocationDataRepository(countriesWithCitiesRepository)
    }

    fun provideChooseUserLocationUseCase(
        repository: ChooseUserLocationRepository,
        locationRepository: LocationRepository,
        storage: PersistentStorage
    ): ChooseUserLocationUseCase {
        return ChooseUserLocationUseCase(repository, locationRepository, storage)
    }
}
