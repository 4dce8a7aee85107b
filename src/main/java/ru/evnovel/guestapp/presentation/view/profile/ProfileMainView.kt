/*
 * Declares the calls the profile screen's presenter can make on its view: updating wallets,
 * campaigns and content, opening other screens and dialogs, and reporting errors. A companion
 * view-state class implements the same interface so that each call can be queued and forwarded.
 */
package ru.evnovel.guestapp.presentation.view.profile

import android.content.Intent

import com.arellomobile.mvp.MvpView
import com.redmadrobot.evnovel.model.app.PaymentCard
import com.redmadrobot.evnovel.model.app.UserInfo
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentMethodsData
import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentTypeData
import com.redmadrobot.plazius.model.ui_data.profile.SupportListData

import ru.evnovel.guestapp.presentation.presenter.profile.SavedCampaignsAction

interface ProfileMainView : MvpView {

	fun updateCampaignsViews(action: SavedCampaignsAction)

	fun openPlaceScreen(guid: String)

	fun openWalletsScreen()

	fun showWallets(items: List<DisplayableItem>)

	fun showWalletsLoading()

	/**
	 * Takes no arguments, so every call carries the same meaning and nothing about the wallets is
	 * passed along with it.
	 */
	fun showWalletsPagerZero()

	fun showEditProfileScreen()

	fun showQuitAskDialog()

	fun showAboutScreen()

	fun showQuestionsScreen()

	fun showSelectCityScreen()

	fun showReservationsScreen()

	fun showHistoryScreen()

	fun showPaymentVariantsScreen()

	fun showSupportChooserScreen(supportChooserData: SupportListData)

	fun showFeedbackScreen()

	/**
	 * The view-state command stores these flags under different names but passes them back in this
	 * order, so reordering the parameters here must be matched in its apply.
	 */
	fun applyConfig(hasCard: Boolean, hasBooking: Boolean)

	/**
	 * cardInfo is nullable, so implementations must also render a user who has no card.
	 */
	fun showContent(userInfo: UserInfo, cardInfo: PaymentCard?)

	fun logout()

	/**
	 * error is nullable, so a failure can be reported without any message text.
	 */
	fun showError(error: String?)

	fun showStub(error: String)

	fun switchToBindCardScreen()

	fun showChangeCardConfirmationDialog(oldPaymentTypeData: PaymentTypeData, newPaymentTypeData: PaymentTypeData)

	fun openPaymentMethodsScreen(paymentMethodsData: PaymentMethodsData)

	fun openCheckInByCodeScreen()

	fun showCurrentCity(cityName:String)

	fun openSupportChat(intent: Intent)

	fun showVersionName(versionName:String)
}
