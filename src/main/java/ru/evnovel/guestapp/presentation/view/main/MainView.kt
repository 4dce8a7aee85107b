/*
 * Declares what a presenter can ask of the main screen: error messages with or without retry, the
 * user avatar or its stub, moving to the check-in, login, check, split order or search screens,
 * the city change dialog and the current tab. Each method names its Moxy strategy in
 * @StateStrategyType.
 */
package ru.evnovel.guestapp.presentation.view.main

import android.os.Bundle
import app.checkout2.CheckParams
import app.order.params.SplitOrderParams
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.redmadrobot.evnovel.model.app.MilaLia
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.evnovel.model.app.checkin.TableNumber
import com.redmadrobot.evnovel.model.app.city_selection.City
import com.redmadrobot.evnovel.model.common.Url
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import ru.evnovel.guestapp.ui.model.dto.SearchParamsData
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy

interface MainView : MvpView {

	/**
	 * AddToEndSingleStrategy keeps at most one queued call of a method, the newest, so only the
	 * latest error message is kept for a view that attaches later.
	 */
	@StateStrategyType(AddToEndSingleStrategy::class)
	fun showError(message: String)

	@StateStrategyType(AddToEndSingleStrategy::class)
	fun showErrorWithRetry(message: String)

	/**
	 * Here AddToEndStrategy keeps every avatar call in order, including those with a null
	 * avatarUrl.
	 */
	@StateStrategyType(AddToEndStrategy::class)
	fun showUserAvatar(avatarUrl: Url?)

	@StateStrategyType(AddToEndSingleStrategy::class)
	fun showUserAvatarStub()

	/**
	 * tableNumber and milaLia default to null; callers that omit them send nulls into the
	 * stored command.
	 */
	@StateStrategyType(AddToEndSingleStrategy::class)
	fun switchToCheckInScreen(organizationInfo: OrganizationCheckInInfo, tableNumber: TableNumber? = null, milaLia: MilaLia? = null)

	@StateStrategyType(AddToEndSingleStrategy::class)
	fun switchToLoginScreen()

	@StateStrategyType(AddToEndSingleStrategy::class)
	fun switchToCheckScreen(params: CheckParams)

	@StateStrategyType(AddToEndSingleStrategy::class)
	fun switchToSplitOrderScreen(params: SplitOrderParams)

	@StateStrategyType(AddToEndSingleStrategy::class)
	fun switchToSearchScreen(params: SearchParamsData)

	@StateStrategyType(AddToEndSingleStrategy::class)
	fun performBackButton()

	@StateStrategyType(AddToEndSingleStrategy::class)
	fun showChangeCityDialog(currentCity: City, predictedCity: City)

	/**
	 * Three values go together into one call: menuTabId, a nullable tabData Bundle and
	 * isForceChange. Under AddToEndSingleStrategy, a later call replaces all three at once.
	 */
	@StateStrategyType(AddToEndSingleStrategy::class)
	fun setCurrentTab(menuTabId: Int, tabData: Bundle?, isForceChange: Boolean)
}
