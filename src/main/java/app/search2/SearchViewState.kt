/*
 * Sealed set of three search screen states, each carrying an isEnabled flag; results add items and
 * a page flag, loading adds a loading flag.
 */
package app.search2

import com.redmadrobot.plazius.model.recycler.DisplayableItem

sealed class SearchViewState private constructor(var isEnabled: Boolean) {

    class ResultsState(enabled: Boolean, val hasNextPage: Boolean, val items: List<DisplayableItem>) : SearchViewState(enabled)

    class PlainState(enabled: Boolean) : SearchViewState(enabled)

    class LoadingState(enabled: Boolean,
                       val isLoading: Boolean)
        : SearchViewState(enabled)
}
