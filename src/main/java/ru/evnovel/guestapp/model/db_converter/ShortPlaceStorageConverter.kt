/*
 * Converts places between the ShortPlace model and the DBShortPlace row, handing tags,
 * coordinates, network and currency to their own converters. Tag map values are converted one by
 * one, and the keys stay unchanged. The optional network and currency are converted only when
 * present. A ConvertException from either is logged and turned into null, so one bad nested value
 * does not stop the whole place from converting.
 */
package ru.evnovel.guestapp.model.db_converter

import logging.Logger

import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.model.db.DBShortPlace
import ru.evnovel.guestapp.model.place.ShortPlace

object ShortPlaceStorageConverter {
    /**
     * The row's isFavorites flag maps to the model's isFavorite.
     */
    fun fromDatabase(source: DBShortPlace): ShortPlace {
        return ShortPlace(
            idAfisha = source.idAfisha,
            idEvnovel = source.idEvnovel,
            name = source.name,
            address = source.address,
            tags = source.tags.mapValues {
                // Each tag keeps its map key, and only the value is turned into a model tag.
                PlaceTagStorageConverter.fromDatabase(source = it.value)
            },
            coordinates = CoordinatesStorageConverter.fromDatabase(source = source.coordinates),
            workingHours = source.workingHours,
            cityId = source.cityId,
            rating = source.rating,
            verdict = source.verdict,
            network = source.network?.let { networkDb ->
                try {
                    // A missing network stays null without calling the converter.
                    NetworkStorageConverter.fromDatabase(source = networkDb)
                } catch (e: XException.ConvertException) {
                    // Logging and then returning null keeps the place usable. Any exception other
                    // than ConvertException still propagates.
                    Logger.logError(e)
                    null
                }
            },
            coverUrl = source.coverUrl,
            logoUrl = source.logoUrl,
            currency = source.currency?.let { currencyDb ->
                try {
                    // Currency follows the same rule as network: a missing value stays null, and a
                    // ConvertException is logged and gives null.
                    CurrencyInfoStorageConverter.fromDatabase(source = currencyDb)
                } catch (e: XException.ConvertException) {
                    Logger.logError(e)
                    null
                }
            },
            isFavorite = source.isFavorites,
            reservationUrl = source.reservationUrl
        )
    }

    /**
     * This mirrors fromDatabase, and the same null-on-ConvertException rule applies to network and
     * currency, so a place can be saved without them.
     */
    fun toDatabase(source: ShortPlace): DBShortPlace {
        return DBShortPlace(
            idAfisha = source.idAfisha,
            name = source.name,
            address = source.address,
            tags = source.tags.mapValues {
                // The converted tags are copied into a mutable map before being stored in the row.
                PlaceTagStorageConverter.toDatabase(source = it.value)
            }.toMutableMap(),
            coordinates = CoordinatesStorageConverter.toDatabase(source = source.coordinates),
            rating = source.rating,
            idEvnovel = source.idEvnovel,
            verdict = source.verdict,
            workingHours = source.workingHours,
            network = source.network?.let { networkDb ->
                try {
                    // A ConvertException here is logged and leaves the row without a network
                    // instead of failing the whole save.
                    NetworkStorageConverter.toDatabase(source = networkDb)
                } catch (e: XException.ConvertException) {
                    Logger.logError(e)
                    null
                }
            },
            coverUrl = source.coverUrl,
            logoUrl = source.logoUrl,
            currency = source.currency?.let { currencyDb ->
                try {
                    // A ConvertException here is logged, and the row is saved with a null
                    // currency.
                    CurrencyInfoStorageConverter.toDatabase(source = currencyDb)
                } catch (e: XException.ConvertException) {
                    Logger.logError(e)
                    null
                }
            },
            isFavorites = source.isFavorite,
            reservationUrl = source.reservationUrl,
            cityId = source.cityId
        )
    }
}
