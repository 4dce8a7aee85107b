/*
 * Sample favourite places for exercising the grouping and distance sorting. Most entries are
 * copies of one base place that differ only in name, coordinates and, where set, cityId.
 */
package ru.evnovel.guestapp.usecase.favorites

import com.redmadrobot.plazius.model.app.Coordinates
import ru.evnovel.guestapp.model.place.ShortPlace

/**
 * Base place that the list below copies. Its positional nulls leave the optional fields empty.
 */
val testPlace = ShortPlace(
        1231L,
        null,
        "Name",
        "Address",
        emptyMap(),
        Coordinates(55.71240, 37.65950),
        null, null, null, null, null, null, null, null,
        true,
        null
)


/**
 * A getter, so every access builds a fresh list. All entries share idAfisha 12312, so ids repeat
 * in anything that maps them, such as the analytics event. The coordinates all lie between about
 * 55.5 and 55.9 N and 37.4 and 37.7 E, whatever the name says. Entries come in groups of three
 * with cityId 2, 3 and 339. The last two keep testPlace's cityId, so they fall under the null key
 * unless a City with that id exists.
 */
val rawTestPLaces: List<ShortPlace>
    get() = listOf(
            testPlace.copy(idAfisha = 12312, name = "В москве1", coordinates = com.redmadrobot.plazius.model.app.Coordinates(55.738449, 37.463871), cityId = 2),
            testPlace.copy(idAfisha = 12312, name = "В москве2", coordinates = com.redmadrobot.plazius.model.app.Coordinates(55.736252, 37.549367), cityId = 2),
            testPlace.copy(idAfisha = 12312, name = "В москве3", coordinates = com.redmadrobot.plazius.model.app.Coordinates(55.709880, 37.513306), cityId = 2),

            testPlace.copy(idAfisha = 12312, name = "В питере1", coordinates = com.redmadrobot.plazius.model.app.Coordinates(55.869185, 37.634393), cityId = 3),
            testPlace.copy(idAfisha = 12312, name = "В питере2", coordinates = com.redmadrobot.plazius.model.app.Coordinates(55.852625, 37.651834), cityId = 3),
            testPlace.copy(idAfisha = 12312, name = "В питере3", coordinates = com.redmadrobot.plazius.model.app.Coordinates(55.861161, 37.602455), cityId = 3),

            testPlace.copy(idAfisha = 12312, name = "В казани1", coordinates = com.redmadrobot.plazius.model.app.Coordinates(55.683304, 37.680148), cityId = 339),
            testPlace.copy(idAfisha = 12312, name = "В казани2", coordinates = com.redmadrobot.plazius.model.app.Coordinates(55.674857, 37.683092), cityId = 339),
            testPlace.copy(idAfisha = 12312, name = "В казани3", coordinates = com.redmadrobot.plazius.model.app.Coordinates(55.684968, 37.705064), cityId = 339),

            testPlace.copy(idAfisha = 12312, name = "Namm", coordinates = com.redmadrobot.plazius.model.app.Coordinates(55.552041, 37.709594)),
            testPlace.copy(idAfisha = 12312, name = "Mannn", coordinates = com.redmadrobot.plazius.model.app.Coordinates(55.539840, 37.675618))
    )
