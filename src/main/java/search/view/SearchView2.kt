/*
 * Screen contract for search: the presenter requests location permission, controls the query
 * field, loading and clear button, shows results and closes.
 */
package search.view

import app.search2.SearchViewState
import com.arellomobile.mvp.MvpView

interface SearchView2 : MvpView {
    fun requestLocationPermission()
    fun setSearchEnabled(isEnabled: Boolean)
    fun setSearchLoading(isEnabled: Boolean)
    fun setSearchQuery(text: String)
    fun updateClearButton(visible: Boolean)
    fun showSearchItem(item: SearchViewState)
    fun close()
    fun clearSearchField()
    fun hideProgress()
}
