/*
 * Fetches the current city's tag groups from the network, converts them to model groups and writes
 * them to local storage before emitting them. If the request, the conversion or the storage write
 * fails, the stored groups are emitted instead.
 */
package ru.evnovel.guestapp.business_logic.main_search

import com.redmadrobot.plazius.model.storage.CommonStorage
import com.redmadrobot.plazius.model.storage.PlaceTagStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import io.reactivex.Single
import ru.evnovel.guestapp.model.converter.PlaceTagsConverter
import ru.evnovel.guestapp.model.tag.PlaceTagGroup
import ru.evnovel.guestapp.repository.PlaceTagRepository

class PlaceTagDataRepository(
    private val api: ApiHolder<Api>,
    private val placeTagStorage: PlaceTagStorage,
    private val commonStorage: CommonStorage
) : PlaceTagRepository {

    /**
     * Each access builds a new Single, and the city id is read when the property is accessed, not
     * when the Single is subscribed.
     */
    override val placeTagGroups: Single<List<PlaceTagGroup>> get() =
        api.provide().getTagGroups(commonStorage.getCurrentCityId())
            .map { it.data }
            .map { PlaceTagsConverter.fromNetworkGroups(it) }
            .doOnSuccess { placeTagStorage.insertPlaceTagsGroups(it).blockingAwait() }
            // Falls back to the stored tag groups when the request fails
            .onErrorResumeNext { _: Throwable -> placeTagStorage.getPlaceTagsGroups() }
}
