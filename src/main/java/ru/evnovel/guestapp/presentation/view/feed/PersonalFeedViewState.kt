/*
 * Implements PersonalFeedView as a recording proxy: each method wraps its arguments in a
 * ViewCommand, registers it with the inherited mViewCommands queue, calls the same method on every
 * view in mViews, then lets the command's strategy update the queue. That queue is the state
 * shared by all methods and is what a view attached later receives. The four feed-state commands
 * share one tag under AddToEndSingleTagStrategy, so only the newest of them survives; every other
 * command uses OneExecutionStateStrategy, so it is dropped once delivered but kept while no view
 * is attached. Adding a method to the interface needs both a command class and a forwarding
 * override here.
 */
package ru.evnovel.guestapp.presentation.view.feed

import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleTagStrategy
import android.location.Location
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.model.ui_data.map.MapSettingsMode
import com.redmadrobot.plazius.ui.adapter.DataDiffResult
import ru.evnovel.guestapp.dto.LocationState
import ru.evnovel.guestapp.model.compilation.ShortCompilation
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.ui.model.dto.SearchParamsData
import ru.evnovel.guestapp.ui.model.feed.ServiceFilterInfoItem

// Forwards each call to the attached views and records it as a command for views attached later.
class `PersonalFeedView$$State` : MvpViewState<PersonalFeedView>(), PersonalFeedView {

	/**
	 * Loading, content, empty and the error stub share the tag "PersonalFeedContent" and the
	 * strategy AddToEndSingleTagStrategy. Any rule that it applies by tag therefore treats these four screen states as
	 * one group. Keep the tag and strategy identical if another feed-state command is added.
	 */
	inner class ShowLoadingCommand : ViewCommand<PersonalFeedView>("PersonalFeedContent", AddToEndSingleTagStrategy::class.java) {

		/**
		 * Runs only when the queue replays this command to a view; the forwarding methods below
		 * call the view directly instead of calling apply.
		 */
		override fun apply(view: PersonalFeedView) {
			view.showLoading()
		}
	}

	/**
	 * Holds the diff result so it can be replayed; as the newest feed-state command it replaces
	 * any queued loading, empty or error-stub command.
	 */
	inner class ShowContentCommand(

		val data: DataDiffResult<out List<DisplayableItem>>

	) : ViewCommand<PersonalFeedView>("PersonalFeedContent", AddToEndSingleTagStrategy::class.java) {

		override fun apply(view: PersonalFeedView) {
			view.showContent(data)
		}
	}

	inner class ShowEmptyCommand : ViewCommand<PersonalFeedView>("PersonalFeedContent", AddToEndSingleTagStrategy::class.java) {

		override fun apply(view: PersonalFeedView) {
			view.showEmpty()
		}
	}

	inner class ShowErrorStubCommand :
			ViewCommand<PersonalFeedView>("PersonalFeedContent", AddToEndSingleTagStrategy::class.java) {

		override fun apply(view: PersonalFeedView) {
			view.showErrorStub()
		}
	}

	/**
	 * Tagged on its own, so it neither replaces nor is replaced by the feed-state commands: an
	 * error shown while detached is delivered on the next attach in addition to the latest feed
	 * state.
	 */
	inner class ShowErrorCommand(

		val message: String

	) : ViewCommand<PersonalFeedView>("showError", OneExecutionStateStrategy::class.java) {

		override fun apply(view: PersonalFeedView) {
			view.showError(message)
		}
	}

	/**
	 * Keeps the onFavoriteResult lambda, and whatever it captures, alive for as long as the
	 * command sits in the queue, which with no view attached lasts until the next attach.
	 */
	inner class ShowFavoriteErrorCommand(

		val error: String,

		val position: Int,

		val onFavoriteResult: () -> Unit

	) : ViewCommand<PersonalFeedView>("showFavoriteError", OneExecutionStateStrategy::class.java) {

		override fun apply(view: PersonalFeedView) {
			view.showFavoriteError(error, position, onFavoriteResult)
		}
	}

	/**
	 * The externalPosition lambda is stored and handed to the view as is; this class never invokes
	 * it.
	 */
	inner class UpdateFavoritesDataCommand(

		val externalPosition: () -> Unit

	) : ViewCommand<PersonalFeedView>("updateFavoritesData", OneExecutionStateStrategy::class.java) {

		override fun apply(view: PersonalFeedView) {
			view.updateFavoritesData(externalPosition)
		}
	}

	/**
	 * Carries no data; with its own tag under OneExecutionStateStrategy, each queued occurrence is
	 * kept and replayed rather than merged with others.
	 */
	inner class OpenCheckInByCodeScreenCommand :
			ViewCommand<PersonalFeedView>("openCheckInByCodeScreen", OneExecutionStateStrategy::class.java) {

		override fun apply(view: PersonalFeedView) {
			view.openCheckInByCodeScreen()
		}
	}

	inner class SwitchToCompilationsListScreenCommand :
			ViewCommand<PersonalFeedView>(
					"switchToCompilationsListScreen",
					OneExecutionStateStrategy::class.java
			) {

		override fun apply(view: PersonalFeedView) {
			view.switchToCompilationsListScreen()
		}
	}

	inner class SwitchToCompilationScreenCommand(

		val shortCompilation: ShortCompilation

	) : ViewCommand<PersonalFeedView>(
			"switchToCompilationScreen",
			OneExecutionStateStrategy::class.java
	) {

		override fun apply(view: PersonalFeedView) {
			view.switchToCompilationScreen(shortCompilation)
		}
	}

	/**
	 * Both the place and the click source travel with the command, so a replay after reattach
	 * reports the same source as the original call.
	 */
	inner class SwitchToPlaceScreenCommand(

		val place: ShortPlace,

		val clickSource: Events.PlaceScreenSource

	) : ViewCommand<PersonalFeedView>("switchToPlaceScreen", OneExecutionStateStrategy::class.java) {

		override fun apply(view: PersonalFeedView) {
			view.switchToPlaceScreen(place, clickSource)
		}
	}

	inner class SwitchToReservationScreenCommand(

		val baseUrl: String,

		val placeId: Long

	) : ViewCommand<PersonalFeedView>(
			"switchToReservationScreen",
			OneExecutionStateStrategy::class.java
	) {

		override fun apply(view: PersonalFeedView) {
			view.switchToReservationScreen(baseUrl, placeId)
		}
	}

	inner class SwitchToPlaceCheckInScreenCommand(

		val place: ShortPlace

	) : ViewCommand<PersonalFeedView>(
			"switchToPlaceCheckInScreen",
			OneExecutionStateStrategy::class.java
	) {

		override fun apply(view: PersonalFeedView) {
			view.switchToPlaceCheckInScreen(place)
		}
	}

	inner class SwitchToPreorderScreenCommand(

		val placeId: String

	) : ViewCommand<PersonalFeedView>("switchToPreorderScreen", OneExecutionStateStrategy::class.java) {

		override fun apply(view: PersonalFeedView) {
			view.switchToPreorderScreen(placeId)
		}
	}

	/**
	 * A null params value is stored and replayed as null, not replaced by anything.
	 */
	inner class SwitchToSearchTabCommand(

		val params: SearchParamsData?

	) : ViewCommand<PersonalFeedView>("switchToSearchTab", OneExecutionStateStrategy::class.java) {

		override fun apply(view: PersonalFeedView) {
			view.switchToSearchTab(params)
		}
	}

	inner class SwitchToCampaignsListTabCommand :
			ViewCommand<PersonalFeedView>(
					"switchToCampaignsListTab",
					OneExecutionStateStrategy::class.java
			) {

		override fun apply(view: PersonalFeedView) {
			view.switchToCampaignsListTab()
		}
	}

	/**
	 * All three arguments are kept so a replay opens the same campaign with the same organization
	 * info and click source.
	 */
	inner class SwitchToMarketingCampaignScreenCommand(

		val marketingCampaign: MarketingCampaign,

		val organizationInfo: OrganizationInfo,

		val clickSource: Events.CampaignScreenSource

	) : ViewCommand<PersonalFeedView>(
			"switchToMarketingCampaignScreen",
			OneExecutionStateStrategy::class.java
	) {

		override fun apply(view: PersonalFeedView) {
			view.switchToMarketingCampaignScreen(marketingCampaign, organizationInfo, clickSource)
		}
	}

	/**
	 * Uses OneExecutionStateStrategy like showSettingsScreen, onLocationUpdated and the other single
	 * actions. Changing a command's strategy class changes how it is kept for replay.
	 */
	inner class ShowLocationDialogCommand(

		val locationState: LocationState

	) : ViewCommand<PersonalFeedView>("showLocationDialog", OneExecutionStateStrategy::class.java) {

		override fun apply(view: PersonalFeedView) {
			view.showLocationDialog(locationState)
		}
	}

	inner class ShowSettingsScreenCommand(

		val mode: MapSettingsMode

	) : ViewCommand<PersonalFeedView>("showSettingsScreen", OneExecutionStateStrategy::class.java) {

		override fun apply(view: PersonalFeedView) {
			view.showSettingsScreen(mode)
		}
	}

	inner class RequestNotificationPermissionCommand :
			ViewCommand<PersonalFeedView>("requestNotificationPermission", OneExecutionStateStrategy::class.java) {

		override fun apply(view: PersonalFeedView) {
			view.requestNotificationPermission()
		}
	}

	inner class RequestLocationPermissionCommand :
			ViewCommand<PersonalFeedView>("requestLocationPermission", OneExecutionStateStrategy::class.java) {

		override fun apply(view: PersonalFeedView) {
			view.requestLocationPermission()
		}
	}

	inner class OpenDeliveryClubAppCommand :
			ViewCommand<PersonalFeedView>("openDeliveryClubApp", OneExecutionStateStrategy::class.java) {

		override fun apply(view: PersonalFeedView) {
			view.openDeliveryClubApp()
		}
	}

	inner class OpenDeliveryClubPlayStorePageCommand :
			ViewCommand<PersonalFeedView>("openDeliveryClubPlayStorePage", OneExecutionStateStrategy::class.java) {

		override fun apply(view: PersonalFeedView) {
			view.openDeliveryClubPlayStorePage()
		}
	}

	inner class OpenExternalUrlCommand(

		val url: String

	) : ViewCommand<PersonalFeedView>("openExternalUrl", OneExecutionStateStrategy::class.java) {

		override fun apply(view: PersonalFeedView) {
			view.openExternalUrl(url)
		}
	}

	inner class OpenServiceInfoScreenCommand(

		val serviceFilterInfoItem: ServiceFilterInfoItem

	) : ViewCommand<PersonalFeedView>("openServiceInfoScreen", OneExecutionStateStrategy::class.java) {

		override fun apply(view: PersonalFeedView) {
			view.openServiceInfoScreen(serviceFilterInfoItem)
		}
	}

	inner class SwitchToSystemNotificationSettingsScreenCommand :
			ViewCommand<PersonalFeedView>("switchToSystemNotificationSettingsScreen", OneExecutionStateStrategy::class.java) {

		override fun apply(view: PersonalFeedView) {
			view.switchToSystemNotificationSettingsScreen()
		}
	}

	inner class SwitchToChooseUserLocationScreenCommand :
			ViewCommand<PersonalFeedView>(
					"switchToChooseUserLocationScreen",
					OneExecutionStateStrategy::class.java
			) {

		override fun apply(view: PersonalFeedView) {
			view.switchToChooseUserLocationScreen()
		}
	}

	/**
	 * Each location update becomes its own command; OneExecutionStateStrategy does not merge by
	 * tag, so updates made while detached pile up in order.
	 */
	inner class OnLocationUpdatedCommand(

		val location: Location

	) : ViewCommand<PersonalFeedView>("onLocationUpdated", OneExecutionStateStrategy::class.java) {

		override fun apply(view: PersonalFeedView) {
			view.onLocationUpdated(location)
		}
	}


	/**
	 * Traced with no view attached: showLoading queues [Loading]; a later showContent(d) removes
	 * Loading by tag and appends Content, leaving [Content], so the view attached next sees only
	 * showContent(d). With a view attached the same calls reach it directly, and the queue still
	 * ends as [Content].
	 */
	override fun showLoading() {
		val viewCommand = ShowLoadingCommand()
		// Registering before the view check is what keeps the command when nobody is attached;
		// moving it below the early return would lose the call for any view attached later.
		mViewCommands.beforeApply(viewCommand)

		// Returning here skips afterApply, which matters for one-execution commands: their removal
		// from the queue happens there, so a skipped call stays queued until it is delivered on
		// attach.
		if (hasNotView()) {
			return
		}

		// Every attached view receives the call, yet afterApply below runs once per call, not once
		// per view.
		mViews.forEach { fragment -> fragment.showLoading() }

		// For AddToEndSingleTagStrategy this leaves the command queued, since it is the feed state
		// a later view must restore.
		mViewCommands.afterApply(viewCommand)
	}

	/**
	 * Traced detached: showLoading, showError("x"), showContent(d) leave the queue as [ShowError
	 * x, Content d], because Content removes only Loading; the next view gets showError("x") and
	 * then showContent(d).
	 */
	override fun showError(error: String) {
		val viewCommand = ShowErrorCommand(error)
		mViewCommands.beforeApply(viewCommand)

		if (hasNotView()) {
			return
		}

		mViews.forEach { fragment -> fragment.showError(error) }

		// OneExecutionStateStrategy removes the command here, so a view attached after a delivered
		// error does not see it again.
		mViewCommands.afterApply(viewCommand)
	}

	/**
	 * Replaces any queued loading, empty or content command, so a view attached after a failure
	 * shows the stub rather than stale content.
	 */
	override fun showErrorStub() {
		val viewCommand = ShowErrorStubCommand()
		mViewCommands.beforeApply(viewCommand)

		if (hasNotView()) {
			return
		}

		mViews.forEach { fragment -> fragment.showErrorStub() }

		mViewCommands.afterApply(viewCommand)
	}

	override fun showEmpty() {
		val viewCommand = ShowEmptyCommand()
		mViewCommands.beforeApply(viewCommand)

		if (hasNotView()) {
			return
		}

		mViews.forEach { fragment -> fragment.showEmpty() }

		mViewCommands.afterApply(viewCommand)
	}

	/**
	 * Named arguments must use the name of the type called through: data via PersonalFeedView,
	 * content via this class.
	 */
	override fun showContent(content: DataDiffResult<out List<DisplayableItem>>) {
		val viewCommand = ShowContentCommand(content)
		mViewCommands.beforeApply(viewCommand)

		if (hasNotView()) {
			return
		}

		mViews.forEach { fragment -> fragment.showContent(content) }

		mViewCommands.afterApply(viewCommand)
	}

	/**
	 * If called while detached, the lambda is replayed once on the next attach and then dropped;
	 * the same lambda instance is passed to every attached view.
	 */
	override fun updateFavoritesData(externalPosition: () -> Unit) {
		val viewCommand = UpdateFavoritesDataCommand(externalPosition)
		mViewCommands.beforeApply(viewCommand)

		if (hasNotView()) {
			return
		}

		mViews.forEach { fragment -> fragment.updateFavoritesData(externalPosition) }

		mViewCommands.afterApply(viewCommand)
	}

	/**
	 * position is passed through unchanged, with no range check in this class.
	 */
	override fun showFavoriteError(error: String, position: Int, onFavoriteResult: () -> Unit) {
		val viewCommand = ShowFavoriteErrorCommand(error, position, onFavoriteResult)
		mViewCommands.beforeApply(viewCommand)

		if (hasNotView()) {
			return
		}

		mViews.forEach { fragment -> fragment.showFavoriteError(error, position, onFavoriteResult) }

		mViewCommands.afterApply(viewCommand)
	}

	override fun switchToSearchTab(params: SearchParamsData?) {
		val viewCommand = SwitchToSearchTabCommand(params)
		mViewCommands.beforeApply(viewCommand)

		if (hasNotView()) {
			return
		}

		mViews.forEach { fragment -> fragment.switchToSearchTab(params) }

		mViewCommands.afterApply(viewCommand)
	}

	/**
	 * Navigation commands are one-execution: issued while detached, a tab switch fires on the next
	 * attach instead of being lost, and only once.
	 */
	override fun switchToCampaignsListTab() {
		val viewCommand = SwitchToCampaignsListTabCommand()
		mViewCommands.beforeApply(viewCommand)

		if (hasNotView()) {
			return
		}

		mViews.forEach { it.switchToCampaignsListTab() }

		mViewCommands.afterApply(viewCommand)
	}

	override fun switchToMarketingCampaignScreen(
			marketingCampaign: MarketingCampaign,
			organizationInfo: OrganizationInfo,
			clickSource: Events.CampaignScreenSource
	) {
		val viewCommand = SwitchToMarketingCampaignScreenCommand(marketingCampaign, organizationInfo, clickSource)
		mViewCommands.beforeApply(viewCommand)

		if (hasNotView()) {
			return
		}

		mViews.forEach { it.switchToMarketingCampaignScreen(marketingCampaign, organizationInfo, clickSource) }

		mViewCommands.afterApply(viewCommand)
	}

	override fun switchToPreorderScreen(placeId: String) {
		val viewCommand = SwitchToPreorderScreenCommand(placeId)
		mViewCommands.beforeApply(viewCommand)

		if (hasNotView()) {
			return
		}

		mViews.forEach { it.switchToPreorderScreen(placeId) }

		mViewCommands.afterApply(viewCommand)
	}

	override fun switchToPlaceCheckInScreen(place: ShortPlace) {
		val viewCommand = SwitchToPlaceCheckInScreenCommand(place)
		mViewCommands.beforeApply(viewCommand)

		if (hasNotView()) {
			return
		}

		mViews.forEach { fragment -> fragment.switchToPlaceCheckInScreen(place) }

		mViewCommands.afterApply(viewCommand)
	}

	override fun switchToCompilationsListScreen() {
		val viewCommand = SwitchToCompilationsListScreenCommand()
		mViewCommands.beforeApply(viewCommand)

		if (hasNotView()) {
			return
		}

		mViews.forEach { it.switchToCompilationsListScreen() }

		mViewCommands.afterApply(viewCommand)
	}

	override fun switchToCompilationScreen(shortCompilation: ShortCompilation) {
		val viewCommand = SwitchToCompilationScreenCommand(shortCompilation)
		mViewCommands.beforeApply(viewCommand)

		if (hasNotView()) {
			return
		}

		mViews.forEach { it.switchToCompilationScreen(shortCompilation) }

		mViewCommands.afterApply(viewCommand)
	}

	override fun switchToPlaceScreen(place: ShortPlace, clickSource: Events.PlaceScreenSource) {
		val viewCommand = SwitchToPlaceScreenCommand(place, clickSource)
		mViewCommands.beforeApply(viewCommand)

		if (hasNotView()) {
			return
		}

		mViews.forEach { it.switchToPlaceScreen(place, clickSource) }

		mViewCommands.afterApply(viewCommand)
	}

	/**
	 * placeId is a Long here while switchToPreorderScreen takes a String; this class passes each
	 * through without conversion.
	 */
	override fun switchToReservationScreen(baseUrl: String, placeId: Long) {
		val viewCommand = SwitchToReservationScreenCommand(baseUrl, placeId)
		mViewCommands.beforeApply(viewCommand)

		if (hasNotView()) {
			return
		}

		mViews.forEach { it.switchToReservationScreen(baseUrl, placeId) }

		mViewCommands.afterApply(viewCommand)
	}

	override fun openCheckInByCodeScreen() {
		val viewCommand = OpenCheckInByCodeScreenCommand()
		mViewCommands.beforeApply(viewCommand)

		if (hasNotView()) {
			return
		}

		mViews.forEach { fragment -> fragment.openCheckInByCodeScreen() }

		mViewCommands.afterApply(viewCommand)
	}

	/**
	 * A location dialog requested while detached appears on the next attach; two such requests
	 * queue two dialogs, since one-execution commands are not merged.
	 */
	override fun showLocationDialog(locationState: LocationState) {
		val viewCommand = ShowLocationDialogCommand(locationState)
		mViewCommands.beforeApply(viewCommand)

		if (hasNotView()) {
			return
		}

		mViews.forEach { fragment -> fragment.showLocationDialog(locationState) }

		mViewCommands.afterApply(viewCommand)
	}

	override fun showSettingsScreen(mode: MapSettingsMode) {
		val viewCommand = ShowSettingsScreenCommand(mode)
		mViewCommands.beforeApply(viewCommand)

		if (hasNotView()) {
			return
		}

		mViews.forEach { fragment -> fragment.showSettingsScreen(mode) }

		mViewCommands.afterApply(viewCommand)
	}

	override fun switchToChooseUserLocationScreen() {
		val viewCommand = SwitchToChooseUserLocationScreenCommand()
		mViewCommands.beforeApply(viewCommand)

		if (hasNotView()) {
			return
		}

		mViews.forEach { fragment -> fragment.switchToChooseUserLocationScreen() }

		mViewCommands.afterApply(viewCommand)
	}

	override fun switchToSystemNotificationSettingsScreen() {
		val viewCommand = SwitchToSystemNotificationSettingsScreenCommand()
		mViewCommands.beforeApply(viewCommand)

		if (hasNotView()) {
			return
		}

		mViews.forEach { fragment -> fragment.switchToSystemNotificationSettingsScreen() }

		mViewCommands.afterApply(viewCommand)
	}

	/**
	 * A permission request made while no view is attached is held and issued on the next attach,
	 * then removed.
	 */
	override fun requestNotificationPermission() {
		val viewCommand = RequestNotificationPermissionCommand()
		mViewCommands.beforeApply(viewCommand)

		if (hasNotView()) {
			return
		}

		mViews.forEach { fragment -> fragment.requestNotificationPermission() }

		mViewCommands.afterApply(viewCommand)
	}

	override fun requestLocationPermission() {
		val viewCommand = RequestLocationPermissionCommand()
		mViewCommands.beforeApply(viewCommand)

		if (hasNotView()) {
			return
		}

		mViews.forEach { fragment -> fragment.requestLocationPermission() }

		mViewCommands.afterApply(viewCommand)
	}

	/**
	 * Example: three updates l1, l2, l3 made while detached queue three commands, and the next
	 * view receives onLocationUpdated(l1), (l2), (l3) in that order; with a view attached each is
	 * delivered at once and nothing stays queued.
	 */
	override fun onLocationUpdated(location: Location) {
		val viewCommand = OnLocationUpdatedCommand(location)
		mViewCommands.beforeApply(viewCommand)

		if (hasNotView()) {
			return
		}

		mViews.forEach { fragment -> fragment.onLocationUpdated(location) }

		mViewCommands.afterApply(viewCommand)
	}

	/**
	 * The call reaches each attached view, so two attached views each run openDeliveryClubApp
	 * once.
	 */
	override fun openDeliveryClubApp() {
		val viewCommand = OpenDeliveryClubAppCommand()
		mViewCommands.beforeApply(viewCommand)

		if (hasNotView()) {
			return
		}

		mViews.forEach { fragment -> fragment.openDeliveryClubApp() }

		mViewCommands.afterApply(viewCommand)
	}

	override fun openDeliveryClubPlayStorePage() {
		val viewCommand = OpenDeliveryClubPlayStorePageCommand()
		mViewCommands.beforeApply(viewCommand)

		if (hasNotView()) {
			return
		}

		mViews.forEach { fragment -> fragment.openDeliveryClubPlayStorePage() }

		mViewCommands.afterApply(viewCommand)
	}

	/**
	 * The url string is forwarded as given, with no parsing or checks in this class.
	 */
	override fun openExternalUrl(url: String) {
		val viewCommand = OpenExternalUrlCommand(url)
		mViewCommands.beforeApply(viewCommand)

		if (hasNotView()) {
			return
		}

		mViews.forEach { fragment -> fragment.openExternalUrl(url) }

		mViewCommands.afterApply(viewCommand)
	}

	/**
	 * Like the other single actions, the item is retained by the queue only until it has been
	 * delivered to a view.
	 */
	override fun openServiceInfoScreen(serviceFilterInfoItem: ServiceFilterInfoItem) {
		val viewCommand = OpenServiceInfoScreenCommand(serviceFilterInfoItem)
		mViewCommands.beforeApply(viewCommand)

		if (hasNotView()) {
			return
		}

		mViews.forEach { fragment -> fragment.openServiceInfoScreen(serviceFilterInfoItem) }

		mViewCommands.afterApply(viewCommand)
	}
}
