/*
 * Builds place search. providePlacesSearchApi returns SearchRepository2 over the API, storage and
 * session, and that PlacesSearchApi is the only argument to SearchPresenter2, so it is provided
 * first.
 */
package app.di4

import account.UserSession
import app.data.SearchRepository2
import app.data2.PlacesSearchApi
import app.search.SearchPresenter2
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder

class SearchModule {
    fun providePlacesSearchApi(
        api: ApiHolder<Api>,
        persistentStorage: PersistentStorage,
        authHolder: UserSession
    ): PlacesSearchApi {
        return SearchRepository2(
            api = api,
            storage = persistentStorage,
            authHolder = authHolder
        )
    }

    fun provideSearchPresenter2(
        searchRepository: PlacesSearchApi,
    ): SearchPresenter2 {
        return SearchPresenter2(searchRepository)
    }
}
