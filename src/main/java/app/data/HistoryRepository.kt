/*
 * Loads the signed-in user's activity history in pages and fetches the details of a single order,
 * both through authenticated API calls. Each request body runs inside makeAuthRequestSingle, which
 * passes it the user id. For the history list, a shared PageRangeTracker turns the caller's
 * offset, limit and reset flag into loading parameters. PagedRequests.loadPaged then fetches and
 * converts the network items, and each loaded offset is reported back to the tracker.
 */
package app.data

import account.UserSession
import app.data2.HistoryApi
import app.rx2.PageRangeTracker
import app.rx2.PagedRequests
import com.redmadrobot.evnovel.model.app.hisotry.HistoryItem
import com.redmadrobot.evnovel.model.app.hisotry.HistoryOrderInfo
import com.redmadrobot.evnovel.model.converter.HistoryItemConverter
import com.redmadrobot.evnovel.model.converter.history.HistoryOrderInfoConverter
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import io.reactivex.Single

internal class HistoryRepository(
    val api: ApiHolder<Api>,
    private val storage: PersistentStorage,
    authHolder: UserSession
) : HistoryApi, BaseAuthRepository(authHolder) {

    /**
     * Shared by every getHistory call; Volatile makes a write to this reference visible to other
     * threads.
     */
    @Volatile
    private var pageSource: PageRangeTracker<Unit> = PageRangeTracker()

    override fun getHistoryOrderInfo(
        orderId: String
    ): Single<HistoryOrderInfo> = makeAuthRequestSingle { userId ->
        api.provide()
            .getOrderInfo(
                orderId = orderId,
                userId = userId
            )
            .map(HistoryOrderInfoConverter::fromNetwork)
            .map { it.data }
    }

    /**
     * The reset flag goes to the tracker with the offset and limit, and the paged load uses the
     * offset and limit the tracker returns rather than the raw arguments.
     */
    override fun getHistory(
        offset: Int,
        limit: Int,
        reset: Boolean
    ): Single<List<HistoryItem>> = makeAuthRequestSingle { userId ->
        pageSource.getLoadingParams(limit, offset, Unit, reset).createPagedHistory(userId)
    }

    private fun PageRangeTracker.LoadingParams.createPagedHistory(
        userId: String
    ): Single<List<HistoryItem>> =
        PagedRequests.loadPaged(
            CLASS_NAME,
            emptyList(),
            limit,
            offset,
            { item -> HistoryItemConverter.fromNetwork(item) },
            { offset, limit ->
                api.provide()
                    .getUserActivityHistory(userId, offset, limit, "rank")
                    .map {
                        // A missing data field is treated as an empty page.
                        it.data ?: emptyList()
                    }
            },
            { offset -> pageSource.markLoaded(offset, Unit) }
        )

    private companion object {
        const val CLASS_NAME: String = "HistoryDataRepository"
    }
}
