/*
 * Keeps a sorted set of the server positions dropped for the current key. markLoaded adds to it,
 * getLoadingParams shifts list offsets past it, and a new key or a reset empties it first. Both
 * methods lock on the tracker.
 */
package app.rx2

/**
 * Server positions of the items a paged list dropped (see PagedRequests.loadPaged), for one key
 * (e.g. the coordinates the list was requested for). The list shows fewer items than the server
 * sent, so a page asked for by the list's own offset starts that many items further on the server.
 * A new key or a reset starts over.
 */
class PageRangeTracker<K> {

    class LoadingParams(val limit: Int, val offset: Int)

    private var key: K? = null
    private val dropped = sortedSetOf<Int>()

    @Synchronized
    fun getLoadingParams(offset: Int, limit: Int, key: K?, reset: Boolean): LoadingParams {
        if (reset || key != this.key) {
            dropped.clear()
            this.key = key
        }
        var serverOffset = offset
        // The walk is ascending, and each dropped position below the growing offset adds one:
        // offset 10 with {3, 10} gives 11, then 12.
        for (position in dropped) {
            if (position < serverOffset) serverOffset++ else break
        }
        return LoadingParams(limit, serverOffset)
    }

    /** The item at this server position was loaded and dropped; positions for another key are ignored. */
    @Synchronized
    fun markLoaded(position: Int, key: K?) {
        if (key == this.key) dropped.add(position)
    }
}
