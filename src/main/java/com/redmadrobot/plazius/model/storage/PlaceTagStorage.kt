/*
 * Declares RxJava storage for place tags and tag groups: reads emit one list each, inserts only
 * signal completion.
 */
package com.redmadrobot.plazius.model.storage

import io.reactivex.Completable
import io.reactivex.Single
import ru.evnovel.guestapp.model.tag.PlaceTag
import ru.evnovel.guestapp.model.tag.PlaceTagGroup

interface PlaceTagStorage {

    fun getPlaceTags(): Single<List<PlaceTag>>

    fun insertPlaceTags(tags: List<PlaceTag>): Completable

    fun getPlaceTagsGroups(): Single<List<PlaceTagGroup>>

    fun insertPlaceTagsGroups(ptg: List<PlaceTagGroup>): Completable

}
