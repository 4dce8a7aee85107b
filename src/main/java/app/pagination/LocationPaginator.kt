/*
 * Builds a Location-keyed Paginator through a DSL-style Builder. create runs the init lambda on a
 * Builder, and build copies its settings into a new LocationPaginator and wires the stored API
 * call in as the fetcher. updateLocation passes the new location to the base reload, which checks
 * it against the reloadCondition set in init.
 */
package app.pagination

import android.location.Location
import app.location4.isFallbackLocation
import io.reactivex.Single

/**
 * Re-fetches when the user moves at least minDistance metres, or whenever the old location is a
 * fallback location.
 */
class LocationPaginator<Entry> : Paginator<Entry, Location>() {
    /**
     * Starts at 0 here and is overwritten by build with the Builder's value, which is 250 unless
     * setMinDistance is called.
     */
    private var minDistance: Int = 0
    companion object FACTORY {
        fun <Entity> create(
            init: Builder<Entity>.() -> Unit
        ) : LocationPaginator<Entity> {
            return Builder<Entity>(init).build()
        }
    }

    class Builder<Entity>(init: Builder<Entity>.() -> Unit) {
        private var apiCall: ((Location?, Int, Int, Boolean) -> Single<List<Entity>>)? = null

        private var pageSize = 20
        private var minDistance = 250
        /**
         * This has no setter, so every paginator built here gets maxItems = 200.
         */
        private var prefetchDistance = 200

        /**
         * The init lambda runs during construction, so the setter calls it makes are applied
         * before build reads the fields.
         */
        init {
            init()
        }

        fun setMinDistance(distance: Int) {
            minDistance = distance
        }

        fun setApiCall(apiCall: (Location?, Int, Int, Boolean) -> Single<List<Entity>>) {
            this.apiCall = apiCall
        }

        /**
         * The lambda is invoked once, right here, and only its result is kept.
         */
        fun setPageSize(action: () -> Int) {
            pageSize = action.invoke()
        }

        fun build() : LocationPaginator<Entity>{
            val paginator = LocationPaginator<Entity>()
            // build throws IllegalArgumentException if setApiCall was never called.
            val call = apiCall ?: throw IllegalArgumentException("you should provide api call function")
            paginator.apiFetcher = { location, offset, limit, descending -> call(location, offset, limit, descending) }
            paginator.pageSize = pageSize
            paginator.minDistance = minDistance
            paginator.maxItems = prefetchDistance
            return paginator
        }
    }

    /** The user's new location: the list is fetched anew when the reload condition holds for it. */
    fun updateLocation(location: Location) = reload(location)

    init {
        // Both locations are force-unwrapped, so a null on either side throws
        // NullPointerException. With minDistance 250, a move of 300 m gives true and a move of 100
        // m gives false unless the old location is a fallback. Because `or` does not
        // short-circuit, isFallbackLocation is checked every time.
        reloadCondition = { old, new ->
            (new!!.distanceTo(old!!) >= minDistance) or old.isFallbackLocation()
        }
    }
}
