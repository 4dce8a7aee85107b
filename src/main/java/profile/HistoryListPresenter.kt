/*
 * Presents a paginated order history. On first view attach it subscribes to the pager's stream of
 * pagination states. Each state becomes a stub, an empty view or a list of adapter rows, with
 * loader or retry rows at either end. Each history row gets callbacks for dialing a phone and
 * formatting money. User actions (refresh, next, previous, item click, back) are forwarded to the
 * pager or the view. The history dependency component is injected in init and released in
 * onDestroy, after the pager is stopped.
 */
package profile

import android.content.Intent
import android.net.Uri
import app.analytics.AnalyticsTracker
import app.di.AppComponentProvider
import app.history3.HistoryListItem
import app.history4.HistoryPager
import app.pagination.PaginationState
import app.resources2.ResourceManager
import app.rx2.CurrencyDefaults
import app.rx2.CurrencyFormatter
import app.rx2.ExceptionFactory
import app.rx2.ShareUtils
import app.rx2.maybeIoToMain
import app.screen.HistoryListView2
import com.redmadrobot.evnovel.App
import com.redmadrobot.evnovel.model.AdapterItem
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.BonusChangedPush
import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.app.hisotry.HistoryItem
import com.redmadrobot.evnovel.model.app.hisotry.OrganizationHistoryInfo
import javax.inject.Inject
import logging.Logger
import mvp.BasePresenter
import ru.platius.mobile.R
import ru.evnovel.guestapp.dto.HistoryDetailParams

class HistoryListPresenter(private val push: BonusChangedPush?) : BasePresenter<HistoryListView2>() {

	@Inject
	internal lateinit var historyPaginationUseCase: HistoryPager
	@Inject
	internal lateinit var resourceManager: ResourceManager
	@Inject
	internal lateinit var analytics: AnalyticsTracker

	init {
		AppComponentProvider.get().getHistoryComponent().inject(this)
	}

	/**
	 * Builds the rows for one state: at most one header row, the rows made from dataList, then at
	 * most one footer row. For example, a state with an error at the start that is not fully
	 * loaded at the end gives ERROR_PREV, the data rows, then LOADER_NEXT.
	 */
	private fun createItems(state: PaginationState<HistoryItem, Unit>) : List<AdapterItem<HistoryListItem>> {
		val items = arrayListOf<AdapterItem<HistoryListItem>>()
		// An error at the start suppresses the previous-page loader, so only one of the two header
		// rows is ever shown.
		if (state.isLoadingErrorStart) {
			items.add(AdapterItem.of(AdapterItem.ViewType.ERROR_PREV))
		} else if (!state.isAllLoadedStart) {
			items.add(AdapterItem.of(AdapterItem.ViewType.LOADER_PREV))
		}
		// Each history row receives a dial callback and a money formatter, then is wrapped in an
		// adapter item so it sits in the same list as the loader and error rows.
		items.addAll(
			HistoryListItem.createItems(
				state.dataList,
				{ makeACall(it) },
				{ value, orgInfo -> getAsMoney(value, orgInfo) }
			)
				.map { AdapterItem<HistoryListItem>().apply { item = it } }
		)
		// An error at the end puts the retry row at the bottom of the list, mirroring the header
		// check above.
		if (state.isLoadingErrorEnd) {
			items.add(AdapterItem.of(AdapterItem.ViewType.ERROR_NEXT))
		} else if (!state.isAllLoadedEnd) {
			items.add(AdapterItem.of(AdapterItem.ViewType.LOADER_NEXT))
		}
		return items
	}

	private fun getAsMoney(amount: Int, currencyInfo: CurrencyInfo?): String {
		// A missing currency falls back to CurrencyDefaults.default, so an amount is always
		// formatted with some currency.
		return CurrencyFormatter.formatMoney(amount, currencyInfo ?: CurrencyDefaults.default, resourceManager)
	}

	private fun logOrderDataLoadedAfterScreenOpen() {
		safeSubscribe {
			// firstElement keeps only the first paging event, so the open event is logged once per
			// subscription, when the first state arrives.
			historyPaginationUseCase.pagingEvents.firstElement().maybeIoToMain()
				.subscribe {
					analytics.logEvent2(Events.HISTORY_LIST_OPEN)
				}
		}
	}

	private fun makeACall(phone: String) {
		// ACTION_DIAL only opens the dialer with the number filled in; placing the call is left to
		// the user.
		val intent = Intent(Intent.ACTION_DIAL).apply {
			val formattedPhone = ExceptionFactory.formatPhone(phone)
			data = Uri.parse("tel:$formattedPhone")
		}
		// Checked before starting, so a device with no app for the tel URI shows an error message
		// instead of the call screen.
		val couldOpenCallScreen = ShareUtils.canHandleIntent(intent)

		if (couldOpenCallScreen) {
			viewState.openCallScreen(intent)
		} else {
			viewState.showError(resourceManager.getString(R.string.error_cannot_make_a_call))
		}
	}

	private fun subscribeToHistoryObservable() {
		safeSubscribe {
			historyPaginationUseCase.pagingEvents
				.subscribe(
					{ state ->
						when {
							state.hasLoadingErrorAndEmpty() -> viewState.showStub()
							state.isEmptyWithoutError() -> viewState.showEmpty()
							else -> {
								// On a reload the view state is cleared first, so the refreshed
								// rows are not combined with those shown before.
								if (state.isReloaded) {
									viewState.clearState()
								}
								viewState.showContent(createItems(state))
							}
						}
					},
					{ error ->
						Logger.tag("HistoryListPresenter").d(error)
						// In RxJava an error ends this subscription, so after the stub no further
						// states reach the view.
						viewState.showStub()
					}
				)
		}
		// A separate subscription to the same stream, used only for analytics.
		logOrderDataLoadedAfterScreenOpen()
	}

	fun loadNext() {
		analytics.logEvent2(Events.HISTORY_LIST_PAGINATION)
		historyPaginationUseCase.retry()
	}

	fun loadPrev() {
		historyPaginationUseCase.loadMore()
	}

	fun onBackPressed() {
		// Without a push the screen just closes; with one the app is relaunched instead.
		if (push == null) {
			viewState.close()
		} else {
			// Opened from a bonus push
			App.relaunch()
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		// The pager is stopped before the component that injected it is released.
		historyPaginationUseCase.stop()
		AppComponentProvider.get().releaseHistoryComponent()
	}

	override fun onFirstViewAttach() {
		super.onFirstViewAttach()
		subscribeToHistoryObservable()
	}

	fun onItemSelected(orderId: String, organization: OrganizationHistoryInfo) {
		viewState.switchToOrderDetailsScreen(
			HistoryDetailParams(
				orderId, organization.id, organization.name, organization.currency
			)
		)
	}

	/**
	 * The results arrive through pagingEvents, whose handler replaces the loading indicator with
	 * content, the stub or the empty view.
	 */
	fun onRefresh() {
		analytics.logEvent2(Events.HISTORY_LIST_REFRESH)
		viewState.showLoading()
		historyPaginationUseCase.refresh()
	}

	companion object
}
