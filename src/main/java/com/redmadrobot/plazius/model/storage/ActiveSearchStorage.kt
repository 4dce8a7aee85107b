/*
 * Declares storage for active-search history through RxJava: a history read that may finish empty,
 * separate inserts for a place, a tag or suggestion text, and a clear.
 */
package com.redmadrobot.plazius.model.storage

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import ru.evnovel.guestapp.model.active_search.ActiveSearchResult
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.model.tag.PlaceTag

interface ActiveSearchStorage {

    fun getSearchHistory(): Maybe<List<ActiveSearchResult>>

    fun insertActiveSearchHistoryPlace(place: ShortPlace): Single<ShortPlace>

    fun insertActiveSearchHistoryTag(tag: PlaceTag): Single<PlaceTag>

    fun insertActiveSearchHistorySuggest(text: String): Single<String>

    fun clearSearchHistory(): Completable

}
