/*
 * Shows the details of one order from history and lets the user dial a phone number from that
 * screen. On first view attach and on each retry, it fetches the order with its currencies off the
 * main thread. It then maps the order into keyed sections, resolving currency names through
 * findCurrency, and sends the chosen sections to the view before logging an opened event. Failures
 * are logged and switch the screen to a stub.
 */
package app.history2

import android.content.Intent
import android.net.Uri
import app.analytics.AnalyticsTracker
import app.di.AppComponentProvider
import app.history4.HistoryOrderInteractor
import app.resources2.ResourceManager
import app.rx2.ExceptionFactory
import app.rx2.CurrencyDefaults
import app.rx2.CurrencyFormatter
import app.rx2.canHandle
import app.rx2.singleIoToMain
import app.history5.HistoryItemsMapper
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.app.hisotry.HistoryOrderInfo
import javax.inject.Inject
import lc.PlaceActionsView
import logging.Logger
import mvp.BasePresenter
import ru.evnovel.guestapp.dto.HistoryDetailParams
import ru.platius.mobile.R

class HistoryDetailPresenter(private val params: HistoryDetailParams) : BasePresenter<PlaceActionsView>() {

    @Inject
    lateinit var useCase: HistoryOrderInteractor
    @Inject
    internal lateinit var resourceManager: ResourceManager
    @Inject
    internal lateinit var analytics: AnalyticsTracker

    init {
        // Injection runs in the constructor so the lateinit fields are set before
        // onFirstViewAttach starts a load, since reading them earlier would throw.
        AppComponentProvider.get().getHistoryComponent().inject(this)
    }

    private fun loadOrderInfo() {
        safeSubscribe {
            // The order is paired with its sections so the success branch can display the sections
            // and still read the order for analytics.
            useCase.getOrderWithCurrencies(params.orderId)
                    .map { orderInfo -> orderInfo to HistoryItemsMapper(getCurrencyByName = { findCurrency(it) }).buildSections(orderInfo) }
                    .singleIoToMain()
                    .doOnSubscribe { viewState.showLoading() }
                    .subscribe({ (orderInfo, sections) ->
                        viewState.showData(sections.getDataForKeys(setOf(HEAD_SECTION, ORDER_ITEMS_SECTION, ORDER_ITEMS_SECTION, REFUND_SECTION, ADDITIONAL_INFO_SECTION)))
                        // Tracking runs only after showData on success, so a failed load logs no
                        // opened event.
                        trackOrderOpened(orderInfo)
                    }, {
                        Logger.withTag("HistoryDetailPresenter").logError(it)
                        // The stub replaces the loading state, and onRetryClicked can start the
                        // same load again.
                        viewState.showStub()
                    })
        }
    }

    private fun trackOrderOpened(orderInfo: HistoryOrderInfo) =
        orderInfo.transactions?.asSequence()?.map { it.orderMainInfo }?.firstOrNull()?.let {
            analytics.logEvent2(Events.historyDetailsOrderScreenOpen(it, params.organizationId, params.organizationName))
        }

    private fun trackPhoneCallTap() {
        analytics.logEvent2(Events.historyDetailsOrderScreenPhoneCallTap(params.organizationId, params.organizationName))
    }

    fun findCurrency(currencyName: String?): CurrencyInfo {
        // An unknown or null name yields the default currency, so this never returns null.
        return useCase.currencies.firstOrNull { it.currencyName == currencyName } ?: CurrencyDefaults.default
    }

    fun getAsMoney(amount: Int, currencyInfo: CurrencyInfo?): String {
        return CurrencyFormatter.format(amount, currencyInfo ?: CurrencyDefaults.default, resourceManager)
    }

    fun callPhone(phone: String) {
        trackPhoneCallTap()
        val callIntent = Intent(Intent.ACTION_DIAL)
        val data = Uri.parse("tel:" + ExceptionFactory.normalizePhone(phone))
        callIntent.data = data
        // When no app can handle the dial intent, the user sees an error message instead of a dial
        // screen.
        if (callIntent.canHandle()) {
            viewState.showCallScreen(callIntent)
        } else {
            viewState.showError(resourceManager.getString(R.string.error_cannot_make_a_call))
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadOrderInfo()
    }

    fun onRetryClicked() {
        loadOrderInfo()
    }

    companion object {
        private const val HEAD_SECTION = "HEAD_SECTION"
        private const val ORDER_ITEMS_SECTION = "ORDER_ITEMS_SECTION"
        private const val REFUND_SECTION = "REFUND_SECTION"
        private const val ADDITIONAL_INFO_SECTION = "ADDITIONAL_INFO_SECTION"
    }
}
