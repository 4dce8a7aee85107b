/*
 * Tracks which tags of one group the user toggles. It keeps an editable copy of the incoming
 * selection and enables Apply only while that copy differs from the original set.
 */
package ru.evnovel.guestapp.presentation.presenter.tagselection

import app.tagselection.TagSelectionItem
import com.arellomobile.mvp.InjectViewState
import mvp.BasePresenter
import ru.evnovel.guestapp.model.tag.PlaceTag
import ru.evnovel.guestapp.model.tag.PlaceTagGroup
import ru.evnovel.guestapp.presentation.view.tagselection.SelectTagView

/**
 * Presenter для [SelectTagView]
 */
@InjectViewState
class SelectTagPresenter(
        private val group: PlaceTagGroup,
        private val selectedSet: Set<Int>
) : BasePresenter<SelectTagView>() {

    /**
     * A copy, so selectedSet stays untouched as the baseline that every comparison checks against.
     */
    private val localSelectedSet = selectedSet.toMutableSet()

    fun onTagClicked(tag: PlaceTag) {
        if (tag.id in localSelectedSet)
            localSelectedSet.remove(tag.id)
        else
            localSelectedSet.add(tag.id)

        // Set equality compares contents, so clicking the same tag twice restores equality and
        // disables Apply again.
        viewState.toggleApplyButtonState(selectedSet != localSelectedSet)
    }

    fun onApplyClicked() {
        viewState.returnTagSelectionResult(localSelectedSet)
    }

    fun onBackPressed() {
        viewState.returnWithoutResult()
    }

    override fun onFirstViewAttach() {
        // A group with a null tag list shows an empty list instead of failing.
        val tagSelectionItems = group.tags?.map { TagSelectionItem(it, localSelectedSet.contains(it.id)) }
                ?: emptyList()

        viewState.showTags(tagSelectionItems)
        viewState.toggleApplyButtonState(selectedSet != localSelectedSet)
    }
}
