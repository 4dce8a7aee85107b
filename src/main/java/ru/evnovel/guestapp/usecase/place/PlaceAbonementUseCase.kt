/*
 * Fetches the abonements for a place id and wraps the result in an Either.
 */
package ru.evnovel.guestapp.usecase.place

import io.reactivex.Single

import app.rx2.mapSingleWithErrorReturn

import app.either.Either
import app.either.Eithers

import ru.evnovel.guestapp.core.model.Abonement
import ru.evnovel.guestapp.core.repository.AbonementRepository

class PlaceAbonementUseCase(private val abonementRepository: AbonementRepository) {

    fun getAbonements(placeId: String): Single<Either<Throwable, List<Abonement>>> {
        // The first lambda maps the success list to Right and the second maps a thrown error to
        // Left.
        return abonementRepository.getAbonements(placeId).mapSingleWithErrorReturn({ Eithers.right(it) }, { Eithers.left(it) })
    }

}
