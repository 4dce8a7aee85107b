/*
 * Toggles a place's favorite mark in PlaceRepository and reports the outcome as an Either, with
 * failures as left values.
 */
package ru.evnovel.guestapp.usecase.place

import app.either.Either
import app.either.Eithers
import app.rx2.mapSingleWithErrorReturn
import io.reactivex.Single
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.repository.place.PlaceRepository

public class PlaceFavoriteUseCase(
    private val placeRepository: PlaceRepository
) {

    /**
     * Completion emits the argument itself, so it carries no state read back from the repository.
     */
    public fun toggleFavorite(place: ShortPlace): Single<Either<Throwable, ShortPlace>> =
        placeRepository.toggleFavorites(place).toSingleDefault(place).mapSingleWithErrorReturn(
            onSuccess = { Eithers.right(it) },
            onError = { Eithers.left(it) }
        )
}
