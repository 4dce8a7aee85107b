/*
 * Loads a user's wallet for one organisation and pages through the wallet list near given
 * coordinates. Both public calls read the user id from secure storage and fall back to
 * processAuthorizationErrorSingle when it is missing. Paging goes through a PageRangeTracker,
 * which picks the range to request and records the offsets that have been loaded.
 */
package app.data

import app.data2.WalletApi
import app.rx2.PageRangeTracker
import app.rx2.PagedRequests
import com.redmadrobot.plazius.model.app.Coordinates
import com.redmadrobot.plazius.model.app.Network
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.Wallet
import com.redmadrobot.evnovel.model.converter.WalletConverter
import com.redmadrobot.evnovel.model.converter.WalletListItemConverter
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import account.UserSession
import io.reactivex.Single
import ru.evnovel.guestapp.exception.XException

class WalletsRepository(
        private val api: ApiHolder<Api>,
        private val storage: PersistentStorage,
        authHolder: UserSession
) : BaseAuthRepository(authHolder), WalletApi {

    /**
     * Keeps track of the wallet list pages loaded for the given coordinates
     */
    @Volatile
    private var coordinatesSubject: PageRangeTracker<Coordinates> = PageRangeTracker()

    companion object {
        private const val TAG = "WalletsDataRepository"
    }

    fun fetchWallet(userId: String, organisationId: String): Single<Wallet> {
        return api.provide()
                .getWallet(userId, organisationId)
                .map(WalletConverter::fromNetwork)
                .onErrorResumeNext {
                    // A 500 response whose serverErrorCode is null (treated as 0) returns
                    // Wallet.NULL. A 500 with code 12, or a 404, is passed on as an error.
                    when {
                        // server error 500 without an error code, or an unreadable body, yields an empty wallet
                        (it is XException && it.httpCode == 500 && (it.serverErrorCode ?: 0) == 0)
                                || it is XException.ConvertException -> Single.fromCallable { Wallet.NULL }
                        else -> Single.error(it)
                    }
                }
    }

    /**
     * Without a stored user id, no request is made.
     */
    override fun getWallet2(organisationId: String): Single<Wallet> {
        return storage
                .secureStorage()
                .getUserId()
                ?.let { userId ->
                    fetchWallet(userId, organisationId)
                }
                ?: processAuthorizationErrorSingle()
    }

    override fun getWalletOrganizations(
            limit: Int,
            offset: Int,
            latitude: Double?,
            longitude: Double?,
            refresh: Boolean
    ): Single<List<Triple<Network, OrganizationInfo, Wallet>>> {
        return storage.secureStorage().getUserId()?.let { userId ->
            val coordinates = Coordinates.of(latitude, longitude)
            // The request uses the offset and limit returned by the tracker rather than the raw
            // arguments.
            val loadingParams = coordinatesSubject.getLoadingParams(offset, limit, coordinates, refresh)

            // The API receives the raw latitude and longitude, while the tracker keys its state on
            // the Coordinates built from them.
            fun loadNextPage(nextOffset: Int, nextLimit: Int) = api
                    .provide()
                    .getWalletList(
                            userId,
                            latitude,
                            longitude,
                            nextOffset,
                            nextLimit
                    )

            // Records the loaded page against these coordinates for later getLoadingParams calls.
            fun onNextPageLoaded(loadedOffset: Int) {
                coordinatesSubject.markLoaded(loadedOffset, coordinates)
            }

            // Paging starts from an empty list. The item converter throws ConvertException for any
            // item that has no network, so every emitted Triple carries a non-null Network.
            return@let PagedRequests.load(TAG, listOf(),
                    loadingParams.limit,
                    loadingParams.offset,
                    { WalletListItemConverter.fromNetwork(it).let { (network, organization, wallet) -> Triple(network ?: throw XException.ConvertException("network"), organization, wallet) } },
                    ::loadNextPage,
                    ::onNextPageLoaded,
            )
        } ?: processAuthorizationErrorSingle()
    }
}
