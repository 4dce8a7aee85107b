/*
 * Presents a paged order history list. At construction it injects its pager and helpers from a
 * history-scoped component. When the first view attaches it subscribes to the pager's paging
 * events and turns each PaginationState into an error stub, an empty screen, or a list of adapter
 * rows framed by loader or error slots. Refresh, paging, item taps, calls and back are forwarded
 * to the pager or the view. On destroy the pager is stopped and the history component released, so
 * injection and release bracket the presenter's lifetime.
 */
package ru.evnovel.guestapp.presentation.presenter.history

import android.content.Intent
import android.net.Uri
import app.analytics.AnalyticsTracker
import app.di.AppComponentProvider
import app.history4.HistoryPager
import logging.Logger
import app.pagination.PaginationState
import app.resources2.ResourceManager
import app.rx2.ShareUtils
import app.rx2.formatWithSymbol
import app.rx2.formatPhone
import app.rx2.maybeIoToMain
import app.rx2.subscribeMaybe
import com.arellomobile.mvp.InjectViewState
import com.redmadrobot.evnovel.model.AdapterItem
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.BonusChangedPush
import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.app.hisotry.HistoryItem
import com.redmadrobot.evnovel.model.app.hisotry.OrganizationHistoryInfo
import javax.inject.Inject
import mvp.BasePresenter
import ru.platius.mobile.R
import ru.evnovel.guestapp.dto.HistoryDetailParams
import ru.evnovel.guestapp.presentation.view.history.HistoryListView
import ru.evnovel.guestapp.ui.adapters.history.AdapterItemHistory
import ru.evnovel.guestapp.utils.getErrorMessage

@InjectViewState
class OrderHistoryListPresenter(private val historyPush: BonusChangedPush?) : BasePresenter<HistoryListView>() {

    @Inject
    internal lateinit var historyPaginationUseCase: HistoryPager

    @Inject
    internal lateinit var resourceManager: ResourceManager

    @Inject
    internal lateinit var analytics: AnalyticsTracker

    @Inject
    internal lateinit var crashReporter: CrashReporter

    init {
        // Injection runs in init, so every @Inject field is set before onFirstViewAttach or any
        // user action can read it.
        AppComponentProvider.get().getHistoryComponent().inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The pager is stopped before its component is released, so the pager supplied by that
        // component is halted first.
        historyPaginationUseCase.stop()
        AppComponentProvider.get().releaseHistoryComponent()
    }

    override fun onFirstViewAttach() {

        super.onFirstViewAttach()

        subscribeToHistoryObservable()
    }

    fun onRefresh() {
        analytics.logEvent2(Events.HISTORY_LIST_REFRESH)
        // The loading indicator stays until the next emitted state replaces it; a reloaded state
        // also clears the old list first.
        viewState.showLoading()
        historyPaginationUseCase.refresh()
    }

    fun loadNext() {
        analytics.logEvent2(Events.HISTORY_LIST_PAGINATION)
        historyPaginationUseCase.retry()
    }

    fun loadPrev() {
        historyPaginationUseCase.loadMore()
    }

    fun onItemSelected(orderId: String, organization: OrganizationHistoryInfo) {
        // The order id travels together with the organization's id, name and currency, so the
        // details screen gets all four in one object.
        viewState.switchToOrderDetailsScreen(
            HistoryDetailParams(
                orderId,
                organization.id,
                organization.name,
                organization.currency
            )
        )
    }

    private fun subscribeToHistoryObservable() {
        safeSubscribe {
            historyPaginationUseCase.pagingEvents.subscribe(
                { state ->
                    when {
                        // Branch order matters here. An error with no data shows the stub, and no
                        // data without an error shows the empty screen. Only otherwise is the list
                        // shown, so an error while items exist appears as an ERROR_PREV or
                        // ERROR_NEXT slot instead of a stub.
                        state.hasLoadingErrorAndEmpty() -> {
                            viewState.showStub(
                                state.error?.let {
                                    // When the state has no throwable, the generic error label is
                                    // shown instead.
                                    it.getErrorMessage(resourceManager, crashReporter, TAG)
                                }
                                    ?: resourceManager.getString(R.string.error_label)
                            )
                        }

                        state.isEmptyWithoutError() -> viewState.showEmpty()

                        else -> {

                            // A reloaded state starts the list over, so the view drops its
                            // previous rows before the new ones are shown.
                            if (state.isReloaded) {
                                viewState.clearState()
                            }

                            viewState.showContent(
                                createItems(state)
                            )
                        }
                    }
                },
                { e: Throwable ->
                    Logger.tag(TAG)
                        .d(e)
                    // A failure of the stream itself also ends in the stub, replacing any shown
                    // content.
                    viewState.showStub(e.getErrorMessage(resourceManager, crashReporter, TAG))
                }
            )
        }
        // The open event is logged through a second, separate subscription to the same paging
        // events, set up after the main one.
        logOrderDataLoadedAfterScreenOpen()
    }

    private fun logOrderDataLoadedAfterScreenOpen() {
        safeSubscribe {
            val firstState = historyPaginationUseCase
                .pagingEvents
                .firstElement()
            firstState.maybeIoToMain().subscribeMaybe({
                analytics.logEvent2(Events.HISTORY_LIST_OPEN)
            })
        }
    }

    /**
     * Builds the rows as an optional leading slot, then the rows produced from state.dataList,
     * then an optional trailing slot. For example, with the start fully loaded and no errors but
     * more to load at the end, the result is the data rows followed by one LOADER_NEXT.
     */
    private fun createItems(state: PaginationState<HistoryItem, Unit>): MutableList<AdapterItem<AdapterItemHistory>> {

        val items = mutableListOf<AdapterItem<AdapterItemHistory>>()

        // The previous-side slot pairs with the start-side error flag: a start error shows
        // ERROR_PREV, otherwise a LOADER_PREV stays until the start is fully loaded; with neither,
        // no leading item.
        val start: AdapterItem<AdapterItemHistory>? = when {
            state.isLoadingErrorStart -> AdapterItem.of(AdapterItem.ViewType.ERROR_PREV)
            !state.isAllLoadedStart -> AdapterItem.of(AdapterItem.ViewType.LOADER_PREV)
            else -> null
        }

        if (start != null) {
            items.add(start)
        }

        // makeACall and getAsMoney are passed as callbacks, so the rows format amounts and start
        // calls through this presenter's resources and view.
        val transformIntoAdapterList = AdapterItemHistory.transformIntoAdapterList(
            state.dataList,
            this::makeACall,
            this::getAsMoney
        )

        items.addAll(transformIntoAdapterList.map {
            AdapterItem<AdapterItemHistory>().apply {
                item = it
            }
        })

        // The next-side slot pairs with the end-side error flag, mirroring the leading slot;
        // once the end is fully loaded and there is no end error, nothing trails the list.
        val end: AdapterItem<AdapterItemHistory>? = when {
            state.isLoadingErrorEnd -> AdapterItem.of(AdapterItem.ViewType.ERROR_NEXT)
            !state.isAllLoadedEnd -> AdapterItem.of(AdapterItem.ViewType.LOADER_NEXT)
            else -> null
        }

        if (end != null) {
            items.add(end)
        }

        return items
    }
    private fun getAsMoney(
        sum: Int?,
        currencyInfo: CurrencyInfo
    ): String {
        // A null sum gives an empty string instead of a formatted amount.
        return sum?.let { formatWithSymbol(it, currencyInfo, resourceManager) }.orEmpty()
    }

    fun onBackPressed() {
        viewState.close()
    }

    private fun makeACall(phone: String) {
        val intent = Intent(Intent.ACTION_DIAL).apply {
            // The phone is formatted before being placed in the tel: URI; ACTION_DIAL opens the
            // dialer with the number rather than placing the call.
            data = Uri.parse("tel:" + formatPhone(phone))
        }
        // When no app can handle the dial intent, an error message is shown instead of the call
        // screen.
        if (ShareUtils.isResolvable(intent)) {
            viewState.openCallScreen(intent)
        } else {
            viewState.showError(resourceManager.getString(R.string.error_cannot_make_a_call))
        }
    }

    companion object {
        private const val TAG = "OrderHistoryListPresenter"
    }

}
