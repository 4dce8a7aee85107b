/*
 * Serves single compilations and the favorite state of places. A compilation comes from an
 * id-keyed cache and reaches the network only on a miss, after which the converted result is
 * stored back. Favorite checks and toggles pass through to the favorite places repository, keyed
 * by idAfisha.
 */
package ru.evnovel.guestapp.business_logic.compilation

import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import app.data.BaseAuthRepository
import app.rx2.toSingle
import io.reactivex.Completable
import io.reactivex.Single
import account.UserSession
import ru.evnovel.guestapp.model.compilation.Compilation
import ru.evnovel.guestapp.model.converter.CompilationConverter
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.repository.compilation.CompilationRepository
import ru.evnovel.guestapp.repository.favorites.FavoritePlacesRepository
import ru.evnovel.guestapp.storage.DataCache

class CompilationDataRepository(
    private val api: ApiHolder<Api>,
    internal val cache: DataCache<Long, Compilation>,
    private val favoritePlacesRepository: FavoritePlacesRepository,
    authHolder: UserSession
) : BaseAuthRepository(authHolder), CompilationRepository {

    override fun getCompilation(id: Long): Single<Compilation> {
        // A cache hit returns at once with no request. On a miss, the response is converted and
        // cached under the compilation's own id, so later calls for that id are served locally.
        return cache.get(id)?.toSingle() ?: api.provide()
            .getCompilation(id)
            .map { CompilationConverter.fromNetwork(it.data) }
            .doOnSuccess { cache.put(it.id, it) }
    }

    override fun isFavorite(id: Long): Boolean {
        return favoritePlacesRepository.isFavorite(id)
    }

    override fun toggleFavorites(place: ShortPlace): Completable =
        if(isFavorite(place.idAfisha))
            favoritePlacesRepository.removeFromFavorites(place.idAfisha).ignoreElement()
        else
            favoritePlacesRepository.addToFavorites(place)
}
