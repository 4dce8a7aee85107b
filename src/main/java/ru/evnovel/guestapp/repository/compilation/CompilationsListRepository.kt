/*
 * Fetches compilations near an optional position, taking page, size and a separate limit.
 */
package ru.evnovel.guestapp.repository.compilation

import io.reactivex.Single
import ru.evnovel.guestapp.model.compilation.Compilation

interface CompilationsListRepository {

    fun getCompilations(lat: Double?, lng: Double?, page: Int, size: Int, limit: Int): Single<List<Compilation>>

}
