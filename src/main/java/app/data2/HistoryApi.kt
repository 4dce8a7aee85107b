/*
 * Pages through history items, where page and perPage choose the slice and isArchive is a flag
 * passed with each request, and loads order info for a single order id.
 */
package app.data2

import com.redmadrobot.evnovel.model.app.hisotry.HistoryItem
import com.redmadrobot.evnovel.model.app.hisotry.HistoryOrderInfo
import io.reactivex.Single

interface HistoryApi {
    fun getHistory(
        page: Int,
        perPage: Int,
        isArchive: Boolean
    ): Single<List<HistoryItem>>

    fun getHistoryOrderInfo(orderId: String): Single<HistoryOrderInfo>
}
