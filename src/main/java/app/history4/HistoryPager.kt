/*
 * Pages through history with a Paginator backed by the history API, loading the first page at
 * construction. Callers drive it through retry, loadMore and refresh, and observe its stateSubject
 * through pagingEvents.
 */
package app.history4

import app.data2.HistoryApi
import app.pagination.PaginationState
import app.pagination.Paginator
import app.rx2.observableIoToMain
import com.redmadrobot.evnovel.model.app.hisotry.HistoryItem
import io.reactivex.Observable

/**
 * Постраничная загрузка истории.
 */
class HistoryPager(
        private val historyRepository: HistoryApi
) {

    /**
     * The fetcher ignores its first argument and passes count before offset to getHistory, unlike
     * the lambda's own order.
     */
    private val pager = Paginator.create<HistoryItem, Unit> {
        apiFetcher { _, offset, count, reverse ->
                historyRepository.getHistory(count, offset, reverse)
        }
    }

    /**
     * reload runs before any caller can subscribe to pagingEvents.
     */
    init {
        pager.reload()
    }

    fun stop() {
        pager.dispose()
    }

    fun retry() {
        pager.requestNext()
    }

    fun loadMore() {
        pager.requestPrev()
    }

    fun refresh() {
        pager.reload()
    }

    val pagingEvents: Observable<PaginationState<HistoryItem, Unit>>
        get() = pager.stateSubject.observableIoToMain()

}
