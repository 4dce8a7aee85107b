/*
 * Implements the profile view interface as a Moxy view state that sits between the presenter and
 * any attached views. Each interface call is wrapped in a command object that captures its
 * arguments, and the command's strategy updates the mViewCommands queue before anything else
 * happens. The call is then forwarded to each attached view, followed by the strategy's
 * afterApply. When no view is attached, only the queueing happens, and the queued commands are
 * replayed to a view when it attaches. AddToEndStrategy commands add one entry per call, while
 * AddToEndSingleStrategy commands keep only the latest entry of their class.
 */
package ru.evnovel.guestapp.presentation.view.profile

import android.content.Intent

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.redmadrobot.evnovel.model.app.PaymentCard
import com.redmadrobot.evnovel.model.app.UserInfo
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentMethodsData
import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentTypeData
import com.redmadrobot.plazius.model.ui_data.profile.SupportListData

import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy

import ru.evnovel.guestapp.presentation.presenter.profile.SavedCampaignsAction

/**
 * mViews, mViewCommands and hasNotView come from MvpViewState. Every override below repeats one
 * fixed order: build the command, beforeApply, forward to each view, then afterApply.
 */
class `ProfileMainView$$State` : MvpViewState<ProfileMainView>(), ProfileMainView {

	override fun updateCampaignsViews(action: SavedCampaignsAction) {

		val command = UpdateCampaignsViewsCommand(action)
		// beforeApply runs first and unconditionally because it is what records the call for views
		// that attach later. Moving it inside the hasNotView check would lose any call made while
		// detached.
		mViewCommands.beforeApply(command)

		// hasNotView() is true when mViews is empty. In that case nothing is forwarded and
		// afterApply is skipped, so the command exists only in the queue.
		if (!hasNotView()) {
			for (view in mViews) {
				view.updateCampaignsViews(action)
			}
			// afterApply runs once after every view has received the call, not once per view. With
			// the two strategies used here, it leaves the queue as beforeApply set it.
			mViewCommands.afterApply(command)
		}
	}

	override fun openPlaceScreen(guid: String) {

		// OpenPlaceScreenCommand uses AddToEndSingleStrategy, so a call with guid "b" after one
		// with "a" removes the "a" entry. Only "b" is left to replay.
		val command = OpenPlaceScreenCommand(guid)
		mViewCommands.beforeApply(command)

		if (!hasNotView()) {
			for (view in mViews) {
				view.openPlaceScreen(guid)
			}
			mViewCommands.afterApply(command)
		}
	}

	override fun openWalletsScreen() {

		val command = OpenWalletsScreenCommand()
		mViewCommands.beforeApply(command)

		if (!hasNotView()) {
			for (view in mViews) {
				view.openWalletsScreen()
			}
			mViewCommands.afterApply(command)
		}
	}

	override fun showWallets(items: List<DisplayableItem>) {

		// Calls with lists L1 then L2 leave both commands queued, so a newly attached view
		// receives showWallets(L1) and then showWallets(L2), ending on L2.
		val command = ShowWalletsCommand(items)
		mViewCommands.beforeApply(command)

		if (!hasNotView()) {
			for (view in mViews) {
				view.showWallets(items)
			}
			mViewCommands.afterApply(command)
		}
	}

	override fun showWalletsLoading() {

		// Each call appends another loading command, so loading and wallet-list calls replay in
		// exactly the order they were made.
		val command = ShowWalletsLoadingCommand()
		mViewCommands.beforeApply(command)

		if (!hasNotView()) {
			for (view in mViews) {
				view.showWalletsLoading()
			}
			mViewCommands.afterApply(command)
		}
	}

	override fun showWalletsPagerZero() {

		// Appended on every call like the loading command, so several pager resets replay one
		// after another.
		val command = ShowWalletsPagerZeroCommand()
		mViewCommands.beforeApply(command)

		if (!hasNotView()) {
			for (view in mViews) {
				view.showWalletsPagerZero()
			}
			mViewCommands.afterApply(command)
		}
	}

	override fun showEditProfileScreen() {

		val command = ShowEditProfileScreenCommand()
		mViewCommands.beforeApply(command)

		if (!hasNotView()) {
			for (view in mViews) {
				view.showEditProfileScreen()
			}
			mViewCommands.afterApply(command)
		}
	}

	override fun showQuitAskDialog() {

		// Because the strategy keeps a single entry of this class, any number of calls made while
		// detached reach an attaching view as one call.
		val command = ShowQuitAskDialogCommand()
		mViewCommands.beforeApply(command)

		if (!hasNotView()) {
			for (view in mViews) {
				view.showQuitAskDialog()
			}
			mViewCommands.afterApply(command)
		}
	}

	override fun showAboutScreen() {

		val command = ShowAboutScreenCommand()
		mViewCommands.beforeApply(command)

		if (!hasNotView()) {
			for (view in mViews) {
				view.showAboutScreen()
			}
			mViewCommands.afterApply(command)
		}
	}

	override fun showQuestionsScreen() {

		val command = ShowQuestionsScreenCommand()
		mViewCommands.beforeApply(command)

		if (!hasNotView()) {
			for (view in mViews) {
				view.showQuestionsScreen()
			}
			mViewCommands.afterApply(command)
		}
	}

	override fun showSelectCityScreen() {

		val command = ShowSelectCityScreenCommand()
		mViewCommands.beforeApply(command)

		if (!hasNotView()) {
			for (view in mViews) {
				view.showSelectCityScreen()
			}
			mViewCommands.afterApply(command)
		}
	}

	override fun showReservationsScreen() {

		val command = ShowReservationsScreenCommand()
		mViewCommands.beforeApply(command)

		if (!hasNotView()) {
			for (view in mViews) {
				view.showReservationsScreen()
			}
			mViewCommands.afterApply(command)
		}
	}

	override fun showHistoryScreen() {

		val command = ShowHistoryScreenCommand()
		mViewCommands.beforeApply(command)

		if (!hasNotView()) {
			for (view in mViews) {
				view.showHistoryScreen()
			}
			mViewCommands.afterApply(command)
		}
	}

	override fun showPaymentVariantsScreen() {

		val command = ShowPaymentVariantsScreenCommand()
		mViewCommands.beforeApply(command)

		if (!hasNotView()) {
			for (view in mViews) {
				view.showPaymentVariantsScreen()
			}
			mViewCommands.afterApply(command)
		}
	}

	/**
	 * The parameter is named differently from the interface's supportChooserData. Named-argument
	 * callers going through ProfileMainView must use supportChooserData; the value is forwarded by
	 * position either way.
	 */
	override fun showSupportChooserScreen(supportListData: SupportListData) {

		val command = ShowSupportChooserScreenCommand(supportListData)
		mViewCommands.beforeApply(command)

		if (!hasNotView()) {
			for (view in mViews) {
				view.showSupportChooserScreen(supportListData)
			}
			mViewCommands.afterApply(command)
		}
	}

	override fun showFeedbackScreen() {

		val command = ShowFeedbackScreenCommand()
		mViewCommands.beforeApply(command)

		if (!hasNotView()) {
			for (view in mViews) {
				view.showFeedbackScreen()
			}
			mViewCommands.afterApply(command)
		}
	}

	/**
	 * ShowStubCommand uses AddToEndStrategy, unlike its neighbours, so its queue and replay
	 * behaviour comes from that strategy rather than from AddToEndStrategy.
	 */
	override fun showStub(error: String) {

		val command = ShowStubCommand(error)
		// Stubs "x" then "y" leave two queued commands, so a replay shows "x" and then "y".
		mViewCommands.beforeApply(command)

		if (!hasNotView()) {
			for (view in mViews) {
				view.showStub(error)
			}
			mViewCommands.afterApply(command)
		}
	}

	override fun applyConfig(hasCard: Boolean, hasBooking: Boolean) {

		// hasCard and hasBooking are stored as shouldShowCardView and shouldShowReservation. A
		// call applyConfig(true, false) therefore replays as applyConfig(true, false).
		val command = ApplyConfigCommand(hasCard, hasBooking)
		mViewCommands.beforeApply(command)

		if (!hasNotView()) {
			for (view in mViews) {
				view.applyConfig(hasCard, hasBooking)
			}
			mViewCommands.afterApply(command)
		}
	}

	override fun showContent(userInfo: UserInfo, cardInfo: PaymentCard?) {

		// Every showContent call stays queued, so a replay renders each older user and card pair
		// before the newest. A null cardInfo is stored and forwarded as null.
		val command = ShowContentCommand(userInfo, cardInfo)
		mViewCommands.beforeApply(command)

		if (!hasNotView()) {
			for (view in mViews) {
				view.showContent(userInfo, cardInfo)
			}
			mViewCommands.afterApply(command)
		}
	}

	override fun logout() {

		// Repeated logout calls made while detached collapse into one queued command.
		val command = LogoutCommand()
		mViewCommands.beforeApply(command)

		if (!hasNotView()) {
			for (view in mViews) {
				view.logout()
			}
			mViewCommands.afterApply(command)
		}
	}

	override fun showError(error: String?) {

		// A null error is queued and forwarded as null. Only the latest showError survives in the
		// queue, so errors "A" then "B" replay just "B".
		val command = ShowErrorCommand(error)
		mViewCommands.beforeApply(command)

		if (!hasNotView()) {
			for (view in mViews) {
				view.showError(error)
			}
			mViewCommands.afterApply(command)
		}
	}

	override fun switchToBindCardScreen() {

		val command = SwitchToBindCardScreenCommand()
		mViewCommands.beforeApply(command)

		if (!hasNotView()) {
			for (view in mViews) {
				view.switchToBindCardScreen()
			}
			mViewCommands.afterApply(command)
		}
	}

	override fun showChangeCardConfirmationDialog(oldPaymentTypeData: PaymentTypeData, newPaymentTypeData: PaymentTypeData) {

		// Both payment type values are captured together, so a replay shows the old and new pair
		// from the most recent call.
		val command = ShowChangeCardConfirmationDialogCommand(oldPaymentTypeData, newPaymentTypeData)
		mViewCommands.beforeApply(command)

		if (!hasNotView()) {
			for (view in mViews) {
				view.showChangeCardConfirmationDialog(oldPaymentTypeData, newPaymentTypeData)
			}
			mViewCommands.afterApply(command)
		}
	}

	override fun openPaymentMethodsScreen(paymentMethodsData: PaymentMethodsData) {

		// A newer call replaces the queued command, so a replay opens the screen only with the
		// latest paymentMethodsData.
		val command = OpenPaymentMethodsScreenCommand(paymentMethodsData)
		mViewCommands.beforeApply(command)

		if (!hasNotView()) {
			for (view in mViews) {
				view.openPaymentMethodsScreen(paymentMethodsData)
			}
			mViewCommands.afterApply(command)
		}
	}

	override fun openCheckInByCodeScreen() {

		val command = OpenCheckInByCodeScreenCommand()
		mViewCommands.beforeApply(command)

		if (!hasNotView()) {
			for (view in mViews) {
				view.openCheckInByCodeScreen()
			}
			mViewCommands.afterApply(command)
		}
	}

	override fun showCurrentCity(cityName: String) {

		// City names accumulate: calls with "A", "B" and "C" replay three times, and the view ends
		// on "C".
		val command = ShowCurrentCityCommand(cityName)
		mViewCommands.beforeApply(command)

		if (!hasNotView()) {
			for (view in mViews) {
				view.showCurrentCity(cityName)
			}
			mViewCommands.afterApply(command)
		}
	}

	override fun openSupportChat(intent: Intent) {

		// Only the Intent from the most recent openSupportChat call remains queued for replay.
		val command = OpenSupportChatCommand(intent)
		mViewCommands.beforeApply(command)

		if (!hasNotView()) {
			for (view in mViews) {
				view.openSupportChat(intent)
			}
			mViewCommands.afterApply(command)
		}
	}

	override fun showVersionName(versionName: String)
	{
		// Each call adds a queued entry, even when the version text is the same as before.
		val command = ShowVersionNameCommand(versionName)
		mViewCommands.beforeApply(command)

		if (!hasNotView()) {
			for (view in mViews) {
				view.showVersionName(versionName)
			}
			mViewCommands.afterApply(command)
		}
	}

	/**
	 * Each inner command keeps the call's arguments as properties, and its apply repeats the
	 * matching interface call. The first constructor argument is the tag; the second is the
	 * strategy class that beforeApply consults.
	 */
	inner class UpdateCampaignsViewsCommand(val action: SavedCampaignsAction) :
		ViewCommand<ProfileMainView>("updateCampaignsViews", AddToEndStrategy::class.java) {

		override fun apply(view: ProfileMainView) {

			view.updateCampaignsViews(action)
		}
	}

	inner class OpenPlaceScreenCommand(val guid: String) :
		ViewCommand<ProfileMainView>("openPlaceScreen", AddToEndSingleStrategy::class.java) {

		override fun apply(view: ProfileMainView) {

			view.openPlaceScreen(guid)
		}
	}

	/**
	 * Parameterless single-entry command. Because AddToEndSingleStrategy matches by class, each
	 * new instance replaces the previous one in the queue.
	 */
	inner class OpenWalletsScreenCommand :
		ViewCommand<ProfileMainView>("openWalletsScreen", AddToEndSingleStrategy::class.java) {

		override fun apply(view: ProfileMainView) {

			view.openWalletsScreen()
		}
	}

	/**
	 * items is the list passed to showWallets, and apply replays exactly that list object.
	 */
	inner class ShowWalletsCommand(val items: List<DisplayableItem>) :
		ViewCommand<ProfileMainView>("showWallets", AddToEndStrategy::class.java) {

		override fun apply(view: ProfileMainView) {

			view.showWallets(items)
		}
	}

	inner class ShowWalletsLoadingCommand :
		ViewCommand<ProfileMainView>("showWalletsLoading", AddToEndStrategy::class.java) {

		override fun apply(view: ProfileMainView) {

			view.showWalletsLoading()
		}
	}

	inner class ShowWalletsPagerZeroCommand :
		ViewCommand<ProfileMainView>("showWalletsPagerZero", AddToEndStrategy::class.java) {

		override fun apply(view: ProfileMainView) {

			view.showWalletsPagerZero()
		}
	}

	/**
	 * Navigation commands like this one use AddToEndSingleStrategy, so at most one entry per
	 * screen type is kept for replay.
	 */
	inner class ShowEditProfileScreenCommand :
		ViewCommand<ProfileMainView>("showEditProfileScreen", AddToEndSingleStrategy::class.java) {

		override fun apply(view: ProfileMainView) {

			view.showEditProfileScreen()
		}
	}

	inner class ShowQuitAskDialogCommand :
		ViewCommand<ProfileMainView>("showQuitAskDialog", AddToEndSingleStrategy::class.java) {

		override fun apply(view: ProfileMainView) {

			view.showQuitAskDialog()
		}
	}

	inner class ShowAboutScreenCommand :
		ViewCommand<ProfileMainView>("showAboutScreen", AddToEndSingleStrategy::class.java) {

		override fun apply(view: ProfileMainView) {

			view.showAboutScreen()
		}
	}

	inner class ShowQuestionsScreenCommand :
		ViewCommand<ProfileMainView>("showQuestionsScreen", AddToEndSingleStrategy::class.java) {

		override fun apply(view: ProfileMainView) {

			view.showQuestionsScreen()
		}
	}

	inner class ShowSelectCityScreenCommand :
		ViewCommand<ProfileMainView>("showSelectCityScreen", AddToEndSingleStrategy::class.java) {

		override fun apply(view: ProfileMainView) {

			view.showSelectCityScreen()
		}
	}

	inner class ShowReservationsScreenCommand :
		ViewCommand<ProfileMainView>("showReservationsScreen", AddToEndSingleStrategy::class.java) {

		override fun apply(view: ProfileMainView) {

			view.showReservationsScreen()
		}
	}

	inner class ShowHistoryScreenCommand :
		ViewCommand<ProfileMainView>("showHistoryScreen", AddToEndSingleStrategy::class.java) {

		override fun apply(view: ProfileMainView) {

			view.showHistoryScreen()
		}
	}

	inner class ShowPaymentVariantsScreenCommand :
		ViewCommand<ProfileMainView>("showPaymentVariantsScreen", AddToEndSingleStrategy::class.java) {

		override fun apply(view: ProfileMainView) {

			view.showPaymentVariantsScreen()
		}
	}

	/**
	 * The argument is stored under the name used by the view state's override, not the interface's
	 * name.
	 */
	inner class ShowSupportChooserScreenCommand(val supportListData: SupportListData) :
		ViewCommand<ProfileMainView>("showSupportChooserScreen", AddToEndSingleStrategy::class.java) {

		override fun apply(view: ProfileMainView) {

			view.showSupportChooserScreen(supportListData)
		}
	}

	inner class ShowFeedbackScreenCommand :
		ViewCommand<ProfileMainView>("showFeedbackScreen", AddToEndSingleStrategy::class.java) {

		override fun apply(view: ProfileMainView) {

			view.showFeedbackScreen()
		}
	}

	/**
	 * The tag "showStub" is passed together with AddToEndStrategy. Strategies that match commands
	 * by tag rely on this string equalling the method name.
	 */
	inner class ShowStubCommand(val error: String) :
		ViewCommand<ProfileMainView>("showStub", AddToEndStrategy::class.java) {

		override fun apply(view: ProfileMainView) {

			view.showStub(error)
		}
	}

	/**
	 * The property names differ from the interface's parameters. apply must keep the card flag
	 * first and the booking flag second.
	 */
	inner class ApplyConfigCommand(val shouldShowCardView: Boolean, val shouldShowReservation: Boolean) :
		ViewCommand<ProfileMainView>("applyConfig", AddToEndStrategy::class.java) {

		override fun apply(view: ProfileMainView) {

			view.applyConfig(shouldShowCardView, shouldShowReservation)
		}
	}

	/**
	 * card is nullable, and apply passes null through unchanged.
	 */
	inner class ShowContentCommand(val userInfo: UserInfo, val card: PaymentCard?) :
		ViewCommand<ProfileMainView>("showContent", AddToEndStrategy::class.java) {

		override fun apply(view: ProfileMainView) {

			view.showContent(userInfo, card)
		}
	}

	inner class LogoutCommand :
		ViewCommand<ProfileMainView>("logout", AddToEndSingleStrategy::class.java) {

		override fun apply(view: ProfileMainView) {

			view.logout()
		}
	}

	/**
	 * message keeps showError's nullability, so a null error replays as null.
	 */
	inner class ShowErrorCommand(val message: String?) :
		ViewCommand<ProfileMainView>("showError", AddToEndSingleStrategy::class.java) {
		override fun apply(view: ProfileMainView) {
			view.showError(message)
		}
	}

	inner class SwitchToBindCardScreenCommand :
		ViewCommand<ProfileMainView>("switchToBindCardScreen", AddToEndSingleStrategy::class.java) {
		override fun apply(view: ProfileMainView) {
			view.switchToBindCardScreen()
		}
	}

	/**
	 * Both values have the same type, so the compiler cannot catch a swap. apply must keep the old
	 * value first and the new value second.
	 */
	inner class ShowChangeCardConfirmationDialogCommand(
		val oldPaymentTypeData: PaymentTypeData,
		val newPaymentTypeData: PaymentTypeData
	) :
		ViewCommand<ProfileMainView>("showChangeCardConfirmationDialog", AddToEndSingleStrategy::class.java) {
		override fun apply(view: ProfileMainView) {
			view.showChangeCardConfirmationDialog(oldPaymentTypeData, newPaymentTypeData)
		}
	}

	inner class OpenPaymentMethodsScreenCommand(
		val paymentMethodsData: PaymentMethodsData
	) : ViewCommand<ProfileMainView>("openPaymentMethodsScreen", AddToEndSingleStrategy::class.java) {
		override fun apply(view: ProfileMainView) {
			view.openPaymentMethodsScreen(paymentMethodsData)
		}
	}

	inner class OpenCheckInByCodeScreenCommand :
		ViewCommand<ProfileMainView>("openCheckInByCodeScreen", AddToEndSingleStrategy::class.java) {
		override fun apply(view: ProfileMainView) {
			view.openCheckInByCodeScreen()
		}
	}

	/**
	 * Unlike the navigation commands around it, this uses AddToEndStrategy, so city updates
	 * accumulate rather than replace one another.
	 */
	inner class ShowCurrentCityCommand(val cityName: String) : ViewCommand<ProfileMainView>("showCurrentCity", AddToEndStrategy::class.java) {
		override fun apply(view: ProfileMainView) {
			view.showCurrentCity(cityName)
		}
	}

	/**
	 * The stored Intent stays queued until a later openSupportChat call replaces it.
	 */
	inner class OpenSupportChatCommand(val intent: Intent) : ViewCommand<ProfileMainView>("openSupportChat", AddToEndSingleStrategy::class.java) {
		override fun apply(view: ProfileMainView) {
			view.openSupportChat(intent)
		}
	}

	/**
	 * One command is kept per call, and apply replays the stored name exactly as it was given.
	 */
	inner class ShowVersionNameCommand(val versionName:String) : ViewCommand<ProfileMainView>("showVersionName", AddToEndStrategy::class.java) {
		override fun apply(view: ProfileMainView) {
			view.showVersionName(versionName)
		}
	}
}
