/*
 * Loads a page of compilations for a city, optionally near given coordinates, through an
 * authenticated request. The network data is converted to model objects, and every item is put
 * into the id-keyed cache before the list is handed on.
 */
package ru.evnovel.guestapp.business_logic.compilation

import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import app.data.BaseAuthRepository
import io.reactivex.Single
import account.UserSession
import ru.evnovel.guestapp.model.compilation.Compilation
import ru.evnovel.guestapp.model.converter.CompilationConverter
import ru.evnovel.guestapp.repository.compilation.CompilationsListRepository
import ru.evnovel.guestapp.storage.DataCache

class CompilationsListDataRepository(
    private val api: ApiHolder<Api>,
    internal val cache: DataCache<Long, Compilation>,
    authHolder: UserSession
) : BaseAuthRepository(authHolder), CompilationsListRepository {

    override fun getCompilations(
        latitude: Double?,
        longitude: Double?,
        cityId: Int,
        offset: Int,
        limit: Int
    ): Single<List<Compilation>> {
        // The API call and its conversion both run inside makeAuthRequestSingle, so the base
        // class's auth handling applies to the whole chain.
        return makeAuthRequestSingle {
            api.provide().getCompilations(latitude, longitude, cityId, offset, limit)
                .map { CompilationConverter.fromNetwork(it.data) }
                .doOnSuccess { cache.putList(Compilation::id, it) }
        }
    }
}
