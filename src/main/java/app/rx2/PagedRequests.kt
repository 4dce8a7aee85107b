/*
 * Reactive helpers that load a whole paged collection by chaining fetches inside flatMap until a
 * short page arrives. pagedRequests starts loadPages at offset 0, and each step appends its page
 * to the items gathered so far. loadItems also converts each network item and skips the ones that
 * fail conversion. It reports each failure's absolute index and fetches as many further items as
 * were dropped.
 */
package app.rx2

import io.reactivex.Single
import timber.log.Timber
import ru.evnovel.guestapp.exception.XException

fun <T> pagedRequests(
    requestLimit: Int,
    loadingFun: ((Int, Int) -> Single<List<T>>)
): Single<List<T>> {
    return loadPages(
        limit = requestLimit,
        offset = 0,
        previousLoadedItems = emptyList(),
        loadingFun = loadingFun
    )
}

private fun <T> loadPages(
    limit: Int,
    offset: Int,
    previousLoadedItems: List<T>,
    loadingFun: ((Int, Int) -> Single<List<T>>)
): Single<List<T>> {
    return loadingFun(limit, offset).flatMap { newList ->
        val itemsLoaded = previousLoadedItems + newList
        // A page shorter than limit marks the end; e.g. limit 20 with 45 items loads offsets 0, 20
        // and 40 and stops at the 5-item page. When the total is an exact multiple of limit, one
        // extra empty page is fetched.
        if (newList.size < limit) {
            Single.just(itemsLoaded)
        } else {
            loadPages(
                limit = limit,
                offset = offset + limit,
                previousLoadedItems = itemsLoaded,
                loadingFun = loadingFun
            )
        }
    }
}

fun <NW_ITEM, APP_ITEM> loadItems(
    tag: String,
    previousLoadedItems: List<APP_ITEM>,
    limit: Int,
    offset: Int,
    converter: (NW_ITEM) -> APP_ITEM,
    fetcher: (Int, Int) -> Single<List<NW_ITEM>>,
    corruptedItemProcessor: (Int) -> Unit,
): Single<List<APP_ITEM>> {
    return fetcher(limit, offset).flatMap { newList ->
        var corruptedItemCount = 0
        var convertedItemCount = 0
        val convertedItemList = mutableListOf<APP_ITEM>()
        newList.forEach {
            try {
                val convertedItem = converter(it)
                convertedItemList.add(convertedItem)
                convertedItemCount += 1
            } catch (e: XException.ConvertException) {
                Timber.tag(tag).e(e)
                // This is the failing item's position in the whole source: the page offset plus
                // the items already handled on this page. For example, offset 20 with two earlier
                // items on the page gives 22.
                val itemIndex = convertedItemCount + corruptedItemCount + offset
                corruptedItemProcessor(itemIndex)
                corruptedItemCount += 1
            }
        }
        val itemsLoaded = previousLoadedItems.plus(convertedItemList)
        // A full page with dropped items: fetch as many further items as were dropped
        if (corruptedItemCount != 0 && convertedItemCount + corruptedItemCount >= limit) {
            // The follow-up call uses the dropped count as its limit. For example, limit 20 with 3
            // failures fetches 3 items at offset 20. It only recurses again if that smaller page
            // is full and also contains failures.
            loadItems(
                tag,
                itemsLoaded,
                corruptedItemCount,
                offset + limit,
                converter,
                fetcher,
                corruptedItemProcessor
            )
        } else {
            // Reached on a page without failures, or on a short page, which means the source has
            // no more items.
            Single.just(itemsLoaded)
        }
    }
}
