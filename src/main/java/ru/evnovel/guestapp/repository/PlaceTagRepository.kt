/*
 * Provides place tag groups as a one-shot Single list.
 */
package ru.evnovel.guestapp.repository

import io.reactivex.Single
import ru.evnovel.guestapp.model.tag.PlaceTagGroup

interface PlaceTagRepository {

    val placeTagGroups: Single<List<PlaceTagGroup>>

}
