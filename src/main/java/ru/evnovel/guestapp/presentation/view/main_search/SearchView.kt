/*
 * Declares what a search screen view must do beyond BaseMapView's map calls: title, query field,
 * tag filters, place list, bottom sheet and errors. SearchView$$State implements it by queuing
 * each call as a command.
 */
package ru.evnovel.guestapp.presentation.view.main_search

import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.DataDiffResult
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.presentation.view.map.BaseMapView
import ru.evnovel.guestapp.ui.model.PriceLevel

interface SearchView : BaseMapView {
    fun setTitle(title: String)

    fun switchToTagsScreen(selectedTagIds: Set<Int>)

    fun updateFiltersView(selectedTagsId: Set<Int>)

    fun initFiltersView(costRates: List<PriceLevel>)

    fun switchToActiveSearchScreen(selectedTagsId: Set<Int>)

    fun setQuery(text: String, showClearButton: Boolean)

    fun scrollListToPlace(place: ShortPlace)

    fun showToolbarLoader()

    /**
     * SearchView$$State queues every call to this method, not just the latest, so a reattached
     * view receives each diff in order.
     */
    fun showContent(diff: DataDiffResult<out List<DisplayableItem>>, focusOnFirstElement: Boolean)

    fun showBottomSheet()

    fun hideBottomSheet()

    fun showError(text: String)
}
