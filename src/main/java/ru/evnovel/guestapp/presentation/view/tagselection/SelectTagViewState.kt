package ru.evnovel.guestapp.presentation.view.tagselection

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import app.tagselection.TagSelectionItem

/**
 * Every override builds its command before checking for an attached view. That way `beforeApply` receives
 * the command even when no view is attached.
 */
class `SelectTagView$$State`: MvpViewState<SelectTagView>(), SelectTagView {

    /**
     * With no view attached, this returns right after `beforeApply`. The list reaches a view only later,
     * through `ShowTagsCommand.apply`.
     */
    override fun showTags(tags: List<TagSelectionItem>) {
        val command = ShowTagsCommand(tags)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        // Every attached view receives the same call. `afterApply` runs only after all of them have been
        // called, and never when `hasNotView()` returned early.
        for (view in mViews) {
            view.showTags(tags)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Follows the same `beforeApply` / deliver / `afterApply` order as `showTags`. Keep that order when adding
     * methods.
     */
    override fun toggleApplyButtonState(enabled: Boolean) {
        val command = ToggleApplyButtonStateCommand(enabled)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.toggleApplyButtonState(enabled)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * This command carries no data. It is still built and passed to `beforeApply` like the others, so a late
     * view can receive it too.
     */
    override fun returnWithoutResult() {
        val command = ReturnWithoutResultCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.returnWithoutResult()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The set is stored by reference in the command, and the same reference is passed to every
     * view. Mutating it after this call changes what a later `apply` sees.
     */
    override fun returnTagSelectionResult(selectedTagIds: Set<Int>) {
        val command = ReturnTagSelectionResultCommand(selectedTagIds)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.returnTagSelectionResult(selectedTagIds)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The tag string matches the method name. The strategy class decides how this command sits
     * among earlier ones.
     */
    inner class ShowTagsCommand(val list: List<TagSelectionItem>) :
        ViewCommand<SelectTagView>("showTags", AddToEndStrategy::class.java) {
        override fun apply(view: SelectTagView) {
            view.showTags(list)
        }
    }

    /**
     * Uses `AddToEndStrategy`, as `showTags` does. Changing the strategy class changes how repeated
     * toggles are kept.
     */
    inner class ToggleApplyButtonStateCommand(val enabled: Boolean) :
        ViewCommand<SelectTagView>("toggleApplyButtonState", AddToEndStrategy::class.java) {
        override fun apply(view: SelectTagView) {
            view.toggleApplyButtonState(enabled)
        }
    }

    /**
     * Both result commands use `AddToEndSingleStrategy`.
     */
    inner class ReturnWithoutResultCommand():
        ViewCommand<SelectTagView>("returnWithoutResult", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SelectTagView) {
            view.returnWithoutResult()
        }
    }

    /**
     * Holds the set that was passed to `returnTagSelectionResult` so it can be replayed on a later
     * view.
     */
    inner class ReturnTagSelectionResultCommand(val selectedTagIds: Set<Int>):
        ViewCommand<SelectTagView>("returnTagSelectionResult", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SelectTagView) {
            view.returnTagSelectionResult(selectedTagIds)
        }
    }


}
