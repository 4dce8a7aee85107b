/*
 * Declares what a tag-group selection screen must do: show a diffed item list, reflect selected
 * tag ids and button visibility, and open a group's tags or close.
 */
package ru.evnovel.guestapp.presentation.view.main_search

import com.arellomobile.mvp.MvpView
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.DataDiffResult
import ru.evnovel.guestapp.model.tag.PlaceTagGroup

interface TagsGroupsView : MvpView {
    /**
     * Receives a diff result rather than a plain list of items.
     */
    fun showContent(diff: DataDiffResult<out List<DisplayableItem>>)
    fun updateSelectedTags(selectedTagsId: Set<Int>)
    fun toggleCleanTagsButton(visible: Boolean)
    fun close()

    fun setResult(selectedTags: Set<Int>)

    fun toggleApplyButton(visible: Boolean)

    fun switchToTagsScreen(group: PlaceTagGroup, selectedTagsId: Set<Int>)

    fun closeWithResult(selectedTags: Set<Int>)
}
