/*
 * Presenter for a screen that hosts a web order page and reacts to the JSON messages that page
 * sends back. On first view attach it asks WebOrderUseCase to initialise the order and either
 * shows the content or an error. Incoming web messages are parsed with the shared Gson instance
 * into the private message classes at the bottom. Metric actions drive the payment and menu
 * trackers, a success message with an order id leads to loading payment data, and error messages
 * end in a final error that closes the screen. The dependencies are injected in the init block, so
 * they are set before any callback can run.
 */
package ru.evnovel.guestapp.presentation.presenter.weborder

import app.di.AppComponentProvider
import app.resources2.ResourceManager
import app.rx2.CurrencyDefaults
import app.rx2.singleIoToIo
import app.rx2.singleIoToMain
import app.rx2.subscribeSingleLogged
import com.google.gson.Gson
import com.arellomobile.mvp.InjectViewState
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.analytics.Events
import com.google.gson.annotations.SerializedName
import talvovio.ErrorState
import talvovio.mapError
import io.reactivex.Single
import javax.inject.Inject
import mvp.BasePresenter
import ru.platius.mobile.R
import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.model.common.WebOrderType
import ru.evnovel.guestapp.presentation.view.weborder.WebOrderView
import ru.evnovel.guestapp.usecase.user.web_order.FinishWebOrderState
import ru.evnovel.guestapp.usecase.user.web_order.InitWebOrderState
import ru.evnovel.guestapp.usecase.user.web_order.WebOrderUseCase
import ru.evnovel.guestapp.utils.getErrorMessage
import timber.log.Timber

@InjectViewState
class WebOrderPresenter(
    private val organizationId: String,
    private val webOrderType: WebOrderType
) : BasePresenter<WebOrderView>() {

    @Inject
    internal lateinit var webOrderUseCase: WebOrderUseCase

    @Inject
    internal lateinit var resourceManager: ResourceManager

    @Inject
    internal lateinit var crashReporter: CrashReporter

    init {
        // Injection happens in init rather than from outside, so the lateinit fields are ready
        // before onFirstViewAttach uses them; the component is chosen by webOrderType.
        AppComponentProvider.get().getWebOrderComponent(webOrderType).inject(this)
    }

    internal val gson = Gson()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadWebOrder()
    }

    /**
     * Unparseable or null messages produce no action, because the parser returns null. For
     * example, {"action":"didTap","object":"buttonGoToPay"} becomes CLICK with PAYMENT_BUTTON and
     * starts the payment tracker.
     */
    fun onWebAction(message: String?) {
        retrieveMetricActionFromMessage(message)?.also { action ->
            when (action.action) {
                ActionType.CLICK -> when (action.actionObject) {
                    ActionObject.PAYMENT_BUTTON -> {
                        // The also block returns the non-null error, so the elvis branch runs only
                        // when the message carried no error. A message therefore either stops the
                        // tracker with an error or starts or finishes it, never both.
                        action.error
                            ?.also { webOrderUseCase.stopWithErrorPaymentTracker(organizationId, it.getWebOrderException()) }
                            ?: webOrderUseCase.startPaymentTracker(organizationId)
                    }
                    else -> logUnsupportedAction(action)
                }
                ActionType.SHOW -> when (action.actionObject) {
                    ActionObject.MENU -> {
                        action.error
                            ?.also { webOrderUseCase.stopWithErrorOpenMenuTracker(organizationId, it.getWebOrderException()) }
                            ?: webOrderUseCase.finishOpenMenuTracker(organizationId)
                    }
                    else -> logUnsupportedAction(action)
                }
                else -> { /* NO-OP */ }
            }
        }
    }

    /**
     * A missing orderId and a parse failure both lead to the final error with the default text.
     */
    fun onWebOrderSuccessMessage(message: String?) {
        retrieveOrderIdFromMessage(message)
            ?.let { orderId -> loadPaymentOrError(orderId) }
            ?: showFinalError()
    }

    /**
     * When the message holds no readable text, showFinalError falls back to the string resource.
     */
    fun onWebOrderErrorMessage(message: String?) {
        showFinalError(retrieveWebOrderErrorFromMessage(message))
    }

    fun onWebAnalyticEvent(message: String?) = sendAnalytic(message)

    fun onPaymentCompleted() = viewState.clearDataAndSwitchToMainScreen()

    fun onHideLoading() {
        // NO-OP
    }

    fun onShowLoading() {
        // NO-OP
    }

    fun onExitClicked() {
        viewState.showExitDialog()
    }

    /**
     * Shows loading first, because loadWebOrder itself never calls showLoading.
     */
    fun reload() {
        viewState.showLoading()
        clear()
        loadWebOrder()
    }

    /**
     * Only logs the exit; the view is not closed or changed here.
     */
    fun onLogoutClicked() {
        webOrderUseCase.logExitWebOrderScreen(organizationId)
    }

    /**
     * Parse failures are logged and reported, then turned into null so callers treat the message
     * as absent.
     */
    private fun retrieveMetricActionFromMessage(message: String?): PreorderAction? = message?.let {
        try {
            gson.fromJson(it, PreorderAction::class.java)
        } catch (e: Throwable) {
            logMessageError(e, message)
            null
        }
    }

    private fun retrieveOrderIdFromMessage(message: String?): String? = message?.let {
        try {
            gson.fromJson(it, PreorderSuccessMessage::class.java).orderId
        } catch (e: Throwable) {
            logMessageError(e, message)
            null
        }
    }

    private fun retrieveWebOrderErrorFromMessage(message: String?): String? = message?.let {
        try {
            gson.fromJson(it, PreorderErrorMessage::class.java).errorMessage
        } catch (e: Throwable) {
            logMessageError(e, message)
            null
        }
    }

    /**
     * code may stay null. A missing message is replaced by a fixed fallback text, so the exception
     * always has a message.
     */
    private fun ActionError.getWebOrderException() =
        XException.CustomException.CustomBusinessException(code, message ?: "Неизвестная ошибка")

    /**
     * Reached for a known action paired with an object this presenter does not track, such as SHOW
     * with PAYMENT_BUTTON, or with a missing object.
     */
    private fun logUnsupportedAction(action: PreorderAction) {
        val errorMessage = "Error processing show ${action.action} with ${action.actionObject} " +
                "from Web with section $webOrderType"
        Timber.tag(TAG).w(errorMessage)
        crashReporter.recordException(UnsupportedOperationException(errorMessage))
    }

    private fun logMessageError(e: Throwable, message: String?) {
        Timber.tag(TAG).e(e, "Error parsing message from Web: $message")
        crashReporter.recordException(e)
    }

    /**
     * A null or empty message, or a null result from Events.webAnalyticEvent, is thrown inside
     * map. It then reaches the error consumer and is logged like a parse failure, instead of
     * sending anything.
     */
    private fun sendAnalytic(analyticEvent: String?) {
        safeSubscribe {
            Single.just(analyticEvent ?: "")
                .map {
                    if (analyticEvent != null && analyticEvent.isNotEmpty()) {
                        // The JSON key for params is "parameters". {"name":"x"} gives params null.
                        val event = gson.fromJson(analyticEvent, WebAnalyticEvent::class.java)
                        Events.webAnalyticEvent(event.name, event.params)
                            ?: throw NullPointerException("Web message is empty")
                    } else {
                        throw NullPointerException("Web message is empty")
                    }
                }.singleIoToIo()
                .subscribe(
                    { webOrderUseCase.sendWebAnalyticsEvent(it) },
                    { logMessageError(it, analyticEvent) }
                )
        }
    }

    /**
     * showLoading runs on subscribe and hideLoading runs in doFinally, so the loader is removed
     * after both success and error. The result goes to the FinishWebOrderState overload.
     */
    private fun loadPaymentOrError(orderId: String) {
        safeSubscribe {
            webOrderUseCase.loadPaymentData(orderId, organizationId, CurrencyDefaults.defaultCurrency())
                .singleIoToMain()
                .doOnSubscribe { viewState.showLoading() }
                .doFinally { viewState.hideLoading() }
                .subscribeSingleLogged { processFinishWebOrderAction(it) }
        }
    }

    /**
     * The result goes to the InitWebOrderState overload of processFinishWebOrderAction.
     */
    private fun loadWebOrder() = safeSubscribe {
        webOrderUseCase.initWebOrder(organizationId)
            .singleIoToMain()
            .subscribeSingleLogged { processFinishWebOrderAction(it) }
    }

    /**
     * Both overloads share a name; Kotlin picks one by the static type of the argument.
     */
    private fun processFinishWebOrderAction(state: InitWebOrderState) = when (state) {
        is InitWebOrderState.InitWebOrderSuccess -> viewState.showContent(state.webOrderInitResult)
        is InitWebOrderState.InitWebOrderError -> handleInitWebOrderError(state.error)
        is InitWebOrderState.InitWebOrderUrlError -> showFinalError(state.message)
    }

    /**
     * OrderCreated opens payment and OrderSubmitted closes the screen. Errors are mapped to an
     * ErrorState that decides whether to close, retry or just show the message.
     */
    private fun processFinishWebOrderAction(state: FinishWebOrderState) = when (state) {
        is FinishWebOrderState.OrderCreated -> viewState.switchToPaymentScreen(state.checkParams)
        is FinishWebOrderState.OrderSubmitted -> viewState.close()
        is FinishWebOrderState.OrderError -> {
            Timber.tag(TAG).e(state.error)
            handleErrorOrderRetrievingAction(mapError(state.error, resourceManager, crashReporter))
        }
    }

    private fun handleErrorOrderRetrievingAction(state: ErrorState) = when (state) {
        is ErrorState.ErrorAndClose -> viewState.showErrorAndClose(state.message)
        is ErrorState.Error -> viewState.showError(state.message)
        is ErrorState.ErrorWithRetry -> viewState.showErrorWithRetry(state.message)
    }

    /**
     * Only the banned-user exception closes the screen; any other init error shows a message and
     * keeps the screen open.
     */
    private fun handleInitWebOrderError(throwable: Throwable) {
        if (throwable is XException.OrderException.UserBannedByAntifrodException) {
            viewState.showErrorAndClose(throwable.getErrorMessage(resourceManager, crashReporter, TAG))
        } else {
            viewState.showError(throwable.getErrorMessage(resourceManager, crashReporter, TAG))
        }
    }

    /**
     * The final error is logged through the use case before the view shows it and closes.
     */
    private fun showFinalError(message: String? = null) {
        val errorMessage = message
            ?: resourceManager.getString(R.string.preorder_final_error)
        webOrderUseCase.logFinalError(Throwable(errorMessage), organizationId)
        viewState.showErrorAndClose(errorMessage)
    }

    // Список действий по которым логируем метрику
    private enum class ActionType {
        /**
         * Gson matches the JSON string "didShow" or "didTap" to these constants through
         * SerializedName.
         */
        @SerializedName(value = "didShow") SHOW,
        @SerializedName(value = "didTap") CLICK
    }

    // Поля, у которых логируем метрики
    private enum class ActionObject {
        /**
         * The JSON "object" value "menu" or "buttonGoToPay" maps to these constants.
         */
        @SerializedName(value = "menu") MENU,
        @SerializedName(value = "buttonGoToPay") PAYMENT_BUTTON
    }

    /**
     * action is declared non-null, but object and error are optional. An absent error means the
     * tracked step succeeded.
     */
    private data class PreorderAction(
        @SerializedName(value = "action") val action: ActionType,
        @SerializedName(value = "object") val actionObject: ActionObject? = null,
        @SerializedName(value = "error") val error: ActionError? = null
    )

    /**
     * Both fields are optional; getWebOrderException supplies the fallback for message.
     */
    private data class ActionError(
        @SerializedName(value = "message") val message: String? = null,
        @SerializedName(value = "code") val code: Int? = null
    )

    /**
     * The web page sends this on success; orderId may be absent, and then the final error is
     * shown.
     */
    private data class PreorderSuccessMessage(
        @SerializedName(value = "orderId") val orderId: String? = null
    )

    /**
     * Internal rather than private, unlike the other message classes; it is read only by
     * sendAnalytic here.
     */
    internal data class WebAnalyticEvent(
        @SerializedName(value = "name") val name: String,
        @SerializedName(value = "parameters") val params: Map<String, String>? = null
    )

    /**
     * The JSON key is "message"; an absent value falls back to the default final error text.
     */
    private data class PreorderErrorMessage(
        @SerializedName(value = "message") val errorMessage: String? = null
    )

    /**
     * TAG labels every Timber log and error message from this presenter.
     */
    companion object {
        private const val TAG = "WebOrderPresenter"
    }
}
