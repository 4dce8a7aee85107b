/*
 * Screen calls for tag selection: show tag items, enable or disable applying, and return with or
 * without chosen tag ids.
 */
package ru.evnovel.guestapp.presentation.view.tagselection

import com.arellomobile.mvp.MvpView
import app.tagselection.TagSelectionItem

interface SelectTagView : MvpView {

    fun showTags(tags: List<TagSelectionItem>)

    fun toggleApplyButtonState(enabled : Boolean)

    fun returnWithoutResult()

    fun returnTagSelectionResult(selectedTagIds: Set<Int>)

}
