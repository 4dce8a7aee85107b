/*
 * Searches places by text query with nullable coordinates, paged by page and pageSize, returning
 * displayable recycler items.
 */
package app.data2

import com.redmadrobot.plazius.model.recycler.DisplayableItem
import io.reactivex.Single

interface PlacesSearchApi {
    fun searchPlaces(
        query: CharSequence,
        lat: Double?,
        lon: Double?,
        page: Int,
        pageSize: Int
    ): Single<List<DisplayableItem>>
}
