/*
 * Declares what the history list screen can be told to do: show history items, an empty, loading
 * or stub state, or an error; close; open an order's details; or open a call screen from an
 * Intent. Each method names a Moxy strategy in @StateStrategyType.
 */
package ru.evnovel.guestapp.presentation.view.history

import android.content.Intent
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.redmadrobot.evnovel.model.AdapterItem
import ru.evnovel.guestapp.dto.HistoryDetailParams
import ru.evnovel.guestapp.ui.adapters.history.AdapterItemHistory
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import app.strategy.ScreenStateStrategy

interface HistoryListView : MvpView {

	@StateStrategyType(AddToEndStrategy::class)
	fun clearState()

	@StateStrategyType(AddToEndStrategy::class)
	fun showContent(items: List<AdapterItem<AdapterItemHistory>>)

	/**
	 * showEmpty, showLoading and showStub share ScreenStateStrategy, a class from this app's own
	 * package rather than from Moxy.
	 */
	@StateStrategyType(ScreenStateStrategy::class)
	fun showEmpty()

	@StateStrategyType(ScreenStateStrategy::class)
	fun showLoading()

	@StateStrategyType(ScreenStateStrategy::class)
	fun showStub(error: String)

	@StateStrategyType(AddToEndStrategy::class)
	fun showError(message: String)

	@StateStrategyType(OneExecutionStateStrategy::class)
	fun close()

	@StateStrategyType(OneExecutionStateStrategy::class)
	fun switchToOrderDetailsScreen(params: HistoryDetailParams)

	@StateStrategyType(AddToEndStrategy::class)
	fun openCallScreen(intent: Intent)
}
