/*
 * Only forwards: loadAllPages goes to pagedRequests, and both loadPaged and load go to loadItems
 * with every argument in the same order. Paging rules, such as what counts as a short page or how
 * dropped items are made up, live in those functions and not here.
 */
package app.rx2

import io.reactivex.Single

/**
 * The paging helpers of PagedRequests.kt under the names their callers use. The loaders get
 * (limit, offset), in the order the helpers call them.
 */
object PagedRequests {

    /** Every page of [pageSize] items, until a short page. */
    fun <T> loadAllPages(pageSize: Int, loader: (Int, Int) -> Single<List<T>>): Single<List<T>> =
        pagedRequests(pageSize, loader)

    /**
     * One page from [offset], converted item by item; an item that fails conversion is dropped,
     * its position passed to [onItemDropped], and as many items are fetched after the page.
     */
    fun <NW_ITEM, APP_ITEM> loadPaged(
        tag: String,
        previousLoadedItems: List<APP_ITEM>,
        limit: Int,
        offset: Int,
        converter: (NW_ITEM) -> APP_ITEM,
        fetcher: (Int, Int) -> Single<List<NW_ITEM>>,
        onItemDropped: (Int) -> Unit
    ): Single<List<APP_ITEM>> =
        loadItems(tag, previousLoadedItems, limit, offset, converter, fetcher, onItemDropped)

    /**
     * An exact twin of loadPaged, with the same parameters and the same call.
     */
    fun <NW_ITEM, APP_ITEM> load(
        tag: String,
        previousLoadedItems: List<APP_ITEM>,
        limit: Int,
        offset: Int,
        converter: (NW_ITEM) -> APP_ITEM,
        fetcher: (Int, Int) -> Single<List<NW_ITEM>>,
        onItemDropped: (Int) -> Unit
    ): Single<List<APP_ITEM>> =
        loadItems(tag, previousLoadedItems, limit, offset, converter, fetcher, onItemDropped)
}
