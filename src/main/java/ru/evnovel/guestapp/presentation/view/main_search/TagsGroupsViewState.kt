/*
 * Records each call on the tag-group screen as a command object, so Moxy's MvpViewState can queue
 * it and replay it to views that attach later. Every override builds its command, lets the
 * strategy update the queue through beforeApply, forwards the call to each attached view, then
 * calls afterApply. AddToEndSingleStrategy keeps only the newest command of each class, so a
 * reattached view gets the latest content, selection and button states. OneExecutionStateStrategy
 * commands are dropped once they have run.
 */
package ru.evnovel.guestapp.presentation.view.main_search

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.DataDiffResult
import ru.evnovel.guestapp.model.tag.PlaceTagGroup

/**
 * Implements TagsGroupsView itself, so a presenter can call it as if it were the view while it
 * fans calls out to mViews and keeps the queue in mViewCommands.
 */
class `TagsGroupsView$$State` : MvpViewState<TagsGroupsView>(), TagsGroupsView {

	override fun setResult(selectedTags: Set<Int>) {
		this.SetResultCommand(selectedTags).apply {
			// beforeApply must run first: it lets the command's strategy edit the queue, for
			// example dropping an older SetResultCommand, before any view sees the call.
			mViewCommands.beforeApply(this)
			// The return sits inside the inline apply block, so it leaves setResult itself and
			// skips afterApply; the command stays queued until a view attaches.
			if (hasNotView()) return
			for (view in mViews) {
				view.setResult(selectedTags)
			}
			// afterApply lets the strategy act after delivery; for OneExecutionStateStrategy
			// commands this is where they leave the queue.
			mViewCommands.afterApply(this)
		}
	}

	/**
	 * Uses the AddToEndSingleStrategy strategy, shared with the button toggles, tag updates and content.
	 */
	inner class SetResultCommand(val selectedTags: Set<Int>) : ViewCommand<TagsGroupsView>("setResult", AddToEndSingleStrategy::class.java) {

		override fun apply(view: TagsGroupsView) {
			view.setResult(selectedTags)
		}
	}

	override fun switchToTagsScreen(group: PlaceTagGroup, selectedTagsId: Set<Int>) {
		this.SwitchToTagsScreenCommand(group, selectedTagsId).apply {
			mViewCommands.beforeApply(this)
			// With no view attached, the navigation request waits in the queue and is carried out
			// once a view appears, instead of being lost.
			if (hasNotView()) return
			for (view in mViews) {
				view.switchToTagsScreen(group, selectedTagsId)
			}
			mViewCommands.afterApply(this)
		}
	}

	/**
	 * Navigation commands use the OneExecutionStateStrategy strategy, as do closeWithResult and close, unlike the
	 * state-style commands.
	 */
	inner class SwitchToTagsScreenCommand(val group: PlaceTagGroup, val selectedTagsId: Set<Int>) : ViewCommand<TagsGroupsView>("switchToTagsScreen", OneExecutionStateStrategy::class.java) {

		override fun apply(view: TagsGroupsView) {
			view.switchToTagsScreen(group, selectedTagsId)
		}
	}

	override fun toggleApplyButton(visible: Boolean) {
		this.ToggleApplyButtonCommand(visible).apply {
			mViewCommands.beforeApply(this)
			if (hasNotView()) return
			for (view in mViews) {
				view.toggleApplyButton(visible)
			}
			mViewCommands.afterApply(this)
		}
	}

	/**
	 * Only the latest visibility matters here, so it shares AddToEndSingleStrategy with the other state commands.
	 */
	inner class ToggleApplyButtonCommand(val visible: Boolean) : ViewCommand<TagsGroupsView>("toggleApplyButton", AddToEndSingleStrategy::class.java) {

		override fun apply(view: TagsGroupsView) {
			view.toggleApplyButton(visible)
		}
	}

	override fun closeWithResult(selectedTags: Set<Int>) {
		this.CloseWithResultCommand(selectedTags).apply {
			mViewCommands.beforeApply(this)
			if (hasNotView()) return
			for (view in mViews) {
				view.closeWithResult(selectedTags)
			}
			mViewCommands.afterApply(this)
		}
	}

	inner class CloseWithResultCommand(val selectedTags: Set<Int>) : ViewCommand<TagsGroupsView>("closeWithResult", OneExecutionStateStrategy::class.java) {

		override fun apply(view: TagsGroupsView) {
			view.closeWithResult(selectedTags)
		}
	}

	override fun close() {
		this.CloseCommand().apply {
			mViewCommands.beforeApply(this)
			if (hasNotView()) return
			for (view in mViews) {
				view.close()
			}
			mViewCommands.afterApply(this)
		}
	}

	inner class CloseCommand : ViewCommand<TagsGroupsView>("close", OneExecutionStateStrategy::class.java) {

		override fun apply(view: TagsGroupsView) {
			view.close()
		}
	}

	override fun toggleCleanTagsButton(visible: Boolean) {
		this.ToggleCleanTagsButtonCommand(visible).apply {
			mViewCommands.beforeApply(this)
			if (hasNotView()) return
			for (view in mViews) {
				view.toggleCleanTagsButton(visible)
			}
			mViewCommands.afterApply(this)
		}
	}

	/**
	 * Calling toggleCleanTagsButton(true) and then toggleCleanTagsButton(false) while no view is
	 * attached leaves only the false command for the next view.
	 */
	inner class ToggleCleanTagsButtonCommand(val visible: Boolean) : ViewCommand<TagsGroupsView>("toggleCleanTagsButton", AddToEndSingleStrategy::class.java) {

		override fun apply(view: TagsGroupsView) {
			view.toggleCleanTagsButton(visible)
		}
	}

	override fun updateSelectedTags(selectedTagsId: Set<Int>) {
		this.UpdateSelectedTagsCommand(selectedTagsId).apply {
			mViewCommands.beforeApply(this)
			if (hasNotView()) return
			for (view in mViews) {
				view.updateSelectedTags(selectedTagsId)
			}
			mViewCommands.afterApply(this)
		}
	}

	/**
	 * AddToEndSingleStrategy matches commands by class, so updateSelectedTags({1,2}) followed by
	 * updateSelectedTags({1,2,3}) leaves one queued command holding {1,2,3}.
	 */
	inner class UpdateSelectedTagsCommand(val selectedTagsId: Set<Int>) : ViewCommand<TagsGroupsView>("updateSelectedTags", AddToEndSingleStrategy::class.java) {

		override fun apply(view: TagsGroupsView) {
			view.updateSelectedTags(selectedTagsId)
		}
	}

	override fun showContent(diff: DataDiffResult<out List<DisplayableItem>>) {
		this.ShowContentCommand(diff).apply {
			mViewCommands.beforeApply(this)
			if (hasNotView()) return
			for (view in mViews) {
				view.showContent(diff)
			}
			mViewCommands.afterApply(this)
		}
	}

	/**
	 * Only the most recent diff is kept for replay; beforeApply removes earlier ShowContentCommand
	 * instances from the queue.
	 */
	inner class ShowContentCommand(val diff: DataDiffResult<out List<DisplayableItem>>) : ViewCommand<TagsGroupsView>("showContent", AddToEndSingleStrategy::class.java) {

		override fun apply(view: TagsGroupsView) {
			view.showContent(diff)
		}
	}
}
