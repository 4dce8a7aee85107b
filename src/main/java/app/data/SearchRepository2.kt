/*
 * Runs a place search for the signed-in user. It reads the user id from secure storage, passes the
 * query, optional coordinates and paging values to the API, and converts the response into
 * displayable items.
 */
package app.data

import account.UserSession
import com.redmadrobot.plazius.model.converter.search.SearchConverter
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import app.data2.PlacesSearchApi
import io.reactivex.Single

internal class SearchRepository2(
    private val api: ApiHolder<Api>,
    private val storage: PersistentStorage,
    authHolder: UserSession
) : BaseAuthRepository(authHolder), PlacesSearchApi {

    override fun searchPlaces(
        sequence: CharSequence,
        latitude: Double?, longitude: Double?,
        count: Int, offset: Int
    ): Single<List<DisplayableItem>> {
        // With no stored user id, no request is made and the Single from
        // processAuthorizationErrorSingle is returned instead.
        return storage.secureStorage().getUserId()?.let { userId ->
            api.provide().search(userId, sequence, latitude, longitude, count, offset)
                .map { SearchConverter.fromNetwork(it) }
        } ?: processAuthorizationErrorSingle()
    }
}
