/*
 * Lists the commands an active-search presenter sends to its screen through Moxy: closing, opening
 * a place or the search tab, showing diffed list content, updating the possibly null user
 * coordinates, and clearing the search field or filters.
 */
package ru.evnovel.guestapp.presentation.view.active_search

import com.arellomobile.mvp.MvpView
import com.redmadrobot.plazius.model.app.Coordinates
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.DataDiffResult
import ru.evnovel.guestapp.ui.model.dto.SearchParamsData

interface ActiveSearchView: MvpView {
    fun closeScreen()
    fun onCoordinatesUpdated(userCoordinates: Coordinates?)
    fun showContent(data: DataDiffResult<out List<DisplayableItem>>)
    fun switchToSearchTab(searchParamsData: SearchParamsData)
    fun switchToPlaceScreen(afishaId: Long)
    fun clearSearchField()
    fun clearSearchFilters()
}
