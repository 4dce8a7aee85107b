/*
 * Fetches one compilation by id and offers the same favorite pair as the feed contract, an async
 * toggle for a place and a sync check by id.
 */
package ru.evnovel.guestapp.repository.compilation

import io.reactivex.Completable
import io.reactivex.Single
import ru.evnovel.guestapp.model.compilation.Compilation
import ru.evnovel.guestapp.model.place.ShortPlace

interface CompilationRepository {

    fun getCompilation(id: Long): Single<Compilation>

    fun toggleFavorites(place: ShortPlace): Completable

    fun isFavorite(id: Long): Boolean

}
