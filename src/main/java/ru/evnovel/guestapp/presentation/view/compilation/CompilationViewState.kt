/*
 * Records each CompilationView call as a Moxy command and forwards it to the views attached at
 * that moment, so a view that attaches later can be brought up to date by replay. Each method
 * builds a command from its arguments and hands it to mViewCommands.beforeApply, where the
 * strategy decides whether to queue it. It then dispatches to mViews only if a view is attached,
 * and finishes with afterApply so one-shot strategies can remove it. The nested command classes
 * keep the arguments and repeat the same call in apply during replay.
 */
package ru.evnovel.guestapp.presentation.view.compilation

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import ru.evnovel.guestapp.model.compilation.ShortCompilation
import ru.evnovel.guestapp.model.place.ShortPlace
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

/**
 * Presenters call this in place of a real view, and every method follows the build, queue,
 * dispatch, settle order shown in showHeader.
 */
class `CompilationView$$State` : MvpViewState<CompilationView>(), CompilationView {

	override fun showHeader(compilation: ShortCompilation) {
		val command: ViewCommand<CompilationView> = ShowHeaderCommand(compilation)
		// Queueing comes before the attached-view check, so a call made while no view is attached
		// is still kept under the AddToEnd and OneExecution strategies.
		mViewCommands.beforeApply(command)
		// With no view attached the method returns before afterApply, so a
		// OneExecutionStateStrategy command stays queued until the next attach instead of being
		// removed.
		if (hasNotView()) {
			return
		}
		// Attached views get the call directly here; a command's apply is used only when the queue
		// is replayed on attach.
		for (view in mViews) {
			view.showHeader(compilation)
		}
		// afterApply runs only after live dispatch; for OneExecutionStateStrategy it removes the
		// command so a later reattach does not repeat the navigation.
		mViewCommands.afterApply(command)
	}

	/**
	 * AddToEndStrategy keeps every call, so after showLoading, showData(a) and showData(b) a
	 * reattached view replays all three, in that order.
	 */
	override fun showData(places: List<ShortPlace>) {
		val command: ViewCommand<CompilationView> = ShowDataCommand(places)
		mViewCommands.beforeApply(command)
		if (hasNotView()) {
			return
		}
		for (view in mViews) {
			view.showData(places)
		}
		mViewCommands.afterApply(command)
	}

	override fun showLoading() {
		val command: ViewCommand<CompilationView> = ShowLoadingCommand()
		mViewCommands.beforeApply(command)
		if (hasNotView()) {
			return
		}
		for (view in mViews) {
			view.showLoading()
		}
		mViewCommands.afterApply(command)
	}

	override fun showStub(error: String) {
		val command: ViewCommand<CompilationView> = ShowStubCommand(error)
		mViewCommands.beforeApply(command)
		if (hasNotView()) {
			return
		}
		for (view in mViews) {
			view.showStub(error)
		}
		mViewCommands.afterApply(command)
	}

	override fun showLocationIcon() {
		val command: ViewCommand<CompilationView> = ShowLocationIconCommand()
		mViewCommands.beforeApply(command)
		if (hasNotView()) {
			return
		}
		for (view in mViews) {
			view.showLocationIcon()
		}
		mViewCommands.afterApply(command)
	}

	/**
	 * If this is requested while no view is attached, it stays queued and runs once on the next
	 * attach.
	 */
	override fun switchToPlaceScreen(place: ShortPlace, compilationId: Long) {
		val command: ViewCommand<CompilationView> = SwitchToPlaceScreenCommand(place, compilationId)
		mViewCommands.beforeApply(command)
		if (hasNotView()) {
			return
		}
		for (view in mViews) {
			view.switchToPlaceScreen(place, compilationId)
		}
		mViewCommands.afterApply(command)
	}

	override fun switchToMapScreen(title: String, compilationId: Long, places: List<ShortPlace>) {
		val command: ViewCommand<CompilationView> = SwitchToMapScreenCommand(title, compilationId, places)
		mViewCommands.beforeApply(command)
		if (hasNotView()) {
			return
		}
		for (view in mViews) {
			view.switchToMapScreen(title, compilationId, places)
		}
		mViewCommands.afterApply(command)
	}

	override fun updateFavoritesData(position: Int) {
		val command: ViewCommand<CompilationView> = UpdateFavoritesDataCommand(position)
		mViewCommands.beforeApply(command)
		if (hasNotView()) {
			return
		}
		for (view in mViews) {
			view.updateFavoritesData(position)
		}
		mViewCommands.afterApply(command)
	}

	override fun showFavoritesError(error: String, position: Int) {
		val command: ViewCommand<CompilationView> = ShowFavoritesErrorCommand(error, position)
		mViewCommands.beforeApply(command)
		if (hasNotView()) {
			return
		}
		for (view in mViews) {
			view.showFavoritesError(error, position)
		}
		mViewCommands.afterApply(command)
	}

	override fun showError(error: String) {
		val command: ViewCommand<CompilationView> = ShowErrorCommand(error)
		mViewCommands.beforeApply(command)
		if (hasNotView()) {
			return
		}
		for (view in mViews) {
			view.showError(error)
		}
		mViewCommands.afterApply(command)
	}

	/**
	 * Screen switches use OneExecutionStateStrategy, so each runs once and is not replayed on
	 * reattach. Favorites updates and errors use AddToEndSingleStrategy, so a later command
	 * of the same type replaces the earlier one and the view never replays two of them.
	 */
	inner class SwitchToMapScreenCommand
	/**
	 * The arguments are held in fields so that replay issues the same call with the same values.
	 */
	internal constructor(
		val title: String,
		val compilationId: Long,
		val places: List<ShortPlace>
	) : ViewCommand<CompilationView>("switchToMapScreen", OneExecutionStateStrategy::class.java) {

		override fun apply(view: CompilationView) {
			view.switchToMapScreen(title, compilationId, places)
		}
	}

	inner class SwitchToPlaceScreenCommand
	internal constructor(
		val place: ShortPlace,
		val compilationId: Long
	) : ViewCommand<CompilationView>("switchToPlaceScreen", OneExecutionStateStrategy::class.java) {

		override fun apply(view: CompilationView) {
			view.switchToPlaceScreen(place, compilationId)
		}
	}

	/**
	 * AddToEndSingleStrategy matches by command class, so a queued ShowFavoritesErrorCommand and a
	 * queued UpdateFavoritesDataCommand do not displace each other, and both can be replayed.
	 */
	inner class ShowFavoritesErrorCommand
	internal constructor(
		val error: String,
		val position: Int
	) : ViewCommand<CompilationView>("showFavoritesError", AddToEndSingleStrategy::class.java) {

		override fun apply(view: CompilationView) {
			view.showFavoritesError(error, position)
		}
	}

	inner class UpdateFavoritesDataCommand
	internal constructor(
		val position: Int
	) : ViewCommand<CompilationView>("updateFavoritesData", AddToEndSingleStrategy::class.java) {

		override fun apply(view: CompilationView) {
			view.updateFavoritesData(position)
		}
	}

	inner class ShowErrorCommand
	internal constructor(
		val error: String
	) : ViewCommand<CompilationView>("showError", AddToEndSingleStrategy::class.java) {

		override fun apply(view: CompilationView) {
			view.showError(error)
		}
	}

	inner class ShowLocationIconCommand
	internal constructor() : ViewCommand<CompilationView>("showLocationIcon", AddToEndStrategy::class.java) {

		override fun apply(view: CompilationView) {
			view.showLocationIcon()
		}
	}

	/**
	 * Unlike showError, a stub with its error text builds up under AddToEndStrategy, so every stub
	 * call is replayed and not only the newest.
	 */
	inner class ShowStubCommand
	internal constructor(
        val error: String
	) : ViewCommand<CompilationView>("showStub", AddToEndStrategy::class.java) {

		override fun apply(view: CompilationView) {
			view.showStub(error)
		}
	}

	inner class ShowLoadingCommand
	internal constructor() : ViewCommand<CompilationView>("showLoading", AddToEndStrategy::class.java) {

		override fun apply(view: CompilationView) {
			view.showLoading()
		}
	}

	/**
	 * Stores the list passed in as places under the name data; apply hands that same list back to
	 * showData.
	 */
	inner class ShowDataCommand
	internal constructor(
        val data: List<ShortPlace>
	) : ViewCommand<CompilationView>("showData", AddToEndStrategy::class.java) {

		override fun apply(view: CompilationView) {
			view.showData(data)
		}
	}

	/**
	 * Stores the compilation as item; under AddToEndStrategy every header shown since the state
	 * was created is replayed in order.
	 */
	inner class ShowHeaderCommand
	internal constructor(
        val item: ShortCompilation
	) : ViewCommand<CompilationView>("showHeader", AddToEndStrategy::class.java) {

		override fun apply(view: CompilationView) {
			view.showHeader(item)
		}
	}
}
