/*
 * Drives the split-bill screen from first attach to exit. On attach it records the opening and
 * starts split tracking. It then either creates the split and follows it once created, or follows
 * a running split at once, and the invite link is requested on both paths. Use-case results end in
 * applyStates, handleSplitOrderAction, navigate or showFailure, which turn them into view calls.
 * splitData holds the lists last shown: it is the old side of every diff and the source of the
 * exit choice. dispose() is called before a reload and when the user's part goes to payment.
 */
package app.organization.presenters

import account.FeatureFlags
import app.di.AppComponentProvider
import app.either.Either
import app.invite.NavigationCommand
import app.invite.SplitOrderAction
import app.invite.SplitOrderFailure
import app.invite.SplitOrderUseCase2
import app.invite.SplitOrderViewState
import app.order.params.SplitOrderParams
import app.resources2.ResourceManager
import app.rx2.formatWithSymbol
import app.rx2.ioToMain
import app.splitorder.SplitInviteLinkSubjectData
import app.splitorder.SplitOrderUiData
import app.splitorder.toSplitOrderUiData
import app.viewstate.SplitOrderView
import com.arellomobile.mvp.InjectViewState
import com.jakewharton.rxrelay2.BehaviorRelay
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.app.split_order.SplitOrderData
import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.plazius.model.app.ShareLink
import com.redmadrobot.plazius.model.app.split_order.SlitOrderListItem
import com.redmadrobot.plazius.model.app.split_order.SplitOrderProcessDialogType
import com.redmadrobot.plazius.ui.adapter.calculateDiff
import javax.inject.Inject
import mvp.BasePresenter
import timber.log.Timber

/**
 * Presenter of the split bill: polls the split order, binds the tapped items to the user, pays for
 * the user's part through a sub-order, shares the invite link and leaves the split.
 */
@InjectViewState
class SplitOrderPresenter(private val params: SplitOrderParams) : BasePresenter<SplitOrderView>() {

    /**
     * Set by the component's inject call in init; reading one of these lateinit fields before that
     * throws.
     */
    @Inject
    internal lateinit var appConfigManager: FeatureFlags

    @Inject
    internal lateinit var crashReporter: CrashReporter

    @Inject
    internal lateinit var resourceManager: ResourceManager

    @Inject
    internal lateinit var useCase: SplitOrderUseCase2

    /** The invite link as it loads; the invite row of the participants list follows it. */
    val stateRelay: BehaviorRelay<SplitInviteLinkSubjectData> =
        BehaviorRelay.createDefault(SplitInviteLinkSubjectData())

    /** The data last shown, for the next diff; null until the first update. */
    private var splitData: SplitOrderUiData? = null

    private var isEmptyOrderShown = false

    private val organization get() = params.organizationCheckInInfo

    init {
        // Runs in the constructor, so the injected fields are set before the view attaches.
        AppComponentProvider.get().getSplitOrderComponent().inject(this)
    }

    override fun onFirstViewAttach() {
        // Tracking starts before the first load and is stopped in onDestroy.
        useCase.trackSelectionOpen(organization.id, organization.name, params.orderId, params.splitSource)
        useCase.startSplitTracking(organization.id)
        loadSplitOrder()
    }

    override fun onDestroy() {
        useCase.stopSplitTracking(organization.id)
        super.onDestroy()
    }

    fun reloadSplitOrder() {
        // The earlier subscriptions are disposed first, so streams from the previous load don't
        // update the screen alongside the new ones.
        dispose()
        loadSplitOrder()
    }

    /**
     * A new split is created first (the check's "split" button); a split that already runs is only
     * followed. The invite link is asked once the split has started, as the backend gives it only to
     * its participants.
     */
    private fun loadSplitOrder() {
        viewState.showLoading()
        // With activation, following and the link request wait for the created split
        // (OrderDataUpdate); without it they start at once, side by side.
        if (params.isSplitActivationNeeded) {
            safeSubscribe {
                useCase.initSplitOrder(params)
                    .ioToMain()
                    .subscribe(::handleSplitOrderAction) { error ->
                        Timber.tag(TAG).e(error)
                        // A failed creation is logged and the stub is shown; only reloadSplitOrder
                        // runs the load again.
                        viewState.showStub()
                    }
            }
        } else {
            followSplitOrder()
            loadInviteLink()
        }
    }

    private fun handleSplitOrderAction(action: SplitOrderAction) {
        when (action) {
            is SplitOrderAction.OrderDataUpdate -> {
                // The created split's states are applied first; only then do following and the
                // link request start.
                applyStates(useCase.toSplitOrderItems(action.orderAndUsersData, params))
                followSplitOrder()
                loadInviteLink()
            }
            is SplitOrderAction.ShowBlockProcessDialog ->
                viewState.showProcessDialog(SplitOrderProcessDialogType.Block(action.message))
            SplitOrderAction.HideBlockProcessDialog -> viewState.showStub()
            SplitOrderAction.HideSplitOrder -> viewState.close()
        }
    }

    private fun followSplitOrder() {
        safeSubscribe {
            // An error is only logged and ends this stream; the last data stays shown until
            // reloadSplitOrder subscribes again.
            useCase.getSplitOrderStatus(params)
                .ioToMain()
                .subscribe(::applyStates, Timber.tag(TAG)::e)
        }
    }

    private fun applyStates(states: List<SplitOrderViewState>) {
        // States are handled in list order. A SubOrder state disposes the subscriptions, yet the
        // loop goes on, so states after it in the same list still reach the view.
        states.forEach { state ->
            when (state) {
                is SplitOrderViewState.Data -> showSplitData(state.data)
                is SplitOrderViewState.SubOrder -> {
                    // The user's part is being paid: this screen stops following the split.
                    dispose()
                    viewState.showSubOrderWaiting(state.params)
                }
                is SplitOrderViewState.Dialog -> viewState.showProcessDialog(state.dialogType)
                is SplitOrderViewState.ErrorMessage -> viewState.showStubErrorSnack(state.message)
                SplitOrderViewState.Hidden -> viewState.showStub()
            }
        }
    }

    /**
     * Each list is diffed against the one shown before, so the screen's adapters update in place.
     */
    private fun showSplitData(data: SplitOrderData) {
        val newData = data.toSplitOrderUiData()
        // On the first update previous is null, so every calculateDiff gets null as its old list;
        // later updates get the lists saved by the update before.
        val previous = splitData
        val uiData = newData.copy(
            participantListItemDiffResult = calculateDiff(
                previous?.participantListItemDiffResult?.data,
                newData.participantListItemDiffResult.data
            ),
            ordersDiffResult = calculateDiff(previous?.ordersDiffResult?.data, newData.ordersDiffResult.data),
            userChosenOrderListItemsDiffResult = calculateDiff(
                previous?.userChosenOrderListItemsDiffResult?.data,
                newData.userChosenOrderListItemsDiffResult.data
            )
        )
        // Saved before the view gets it, so the next diff and onExitSplitClicked2 both see what
        // was shown.
        splitData = uiData
        // The lambda is read before the flag is set: the first update without items tracks with
        // false, and every later empty one with true.
        useCase.trackOrderEmptyState(organization.id, data.ordersItems) { isEmptyOrderShown }
        if (data.ordersItems.isEmpty()) isEmptyOrderShown = true
        viewState.showData(uiData)
    }

    private fun loadInviteLink() {
        safeSubscribe {
            // Both outcomes go into stateRelay, not to the view; as a BehaviorRelay, it gives its
            // latest value to whoever subscribes later.
            useCase.initSplitLink(params)
                .ioToMain()
                .subscribe(
                    { stateRelay.accept(SplitInviteLinkSubjectData(link = it)) },
                    { stateRelay.accept(SplitInviteLinkSubjectData(exception = it)) }
                )
        }
    }

    fun onInviteFriendClicked(inviteLink: ShareLink.SplitOrderInviteLink?) {
        useCase.trackInviteFriendClick(organization.id, organization.name, params.orderId)
        if (inviteLink != null) {
            useCase.trackInviteFriendToSplit()
            viewState.navigateToSharing(inviteLink)
        } else {
            // Without a link the click only asks for it again; the new link arrives through
            // stateRelay, and sharing needs another tap.
            loadInviteLink()
        }
    }

    /** Back from the share sheet: the invite row shows the link it had again. */
    fun onCancelClicked() {
        // Emits the current value again, the same object, so the invite row is drawn anew; a null
        // value emits nothing.
        stateRelay.value?.let(stateRelay::accept)
    }

    /**
     * A tap on an item takes it for the user, or gives it back; items of other participants can't
     * be taken.
     */
    fun onOrderItemClicked(item: SlitOrderListItem) {
        safeSubscribe {
            // The loading indicator turns on at subscription and off in doFinally, which runs
            // after success, error or disposal alike.
            useCase.updateOrderItemBindState(item, params)
                .ioToMain()
                .doOnSubscribe { viewState.toggleSplitPaymentLoading(true) }
                .doFinally { viewState.toggleSplitPaymentLoading(false) }
                .subscribe(::applyStates, Timber.tag(TAG)::e)
        }
    }

    fun getAsMoney(amount: Int, currencyInfo: CurrencyInfo): String =
        formatWithSymbol(amount, currencyInfo, resourceManager)

    fun onSplitOrderBottomPanelFoldedClicked() {
        useCase.trackYouChoseButtonClick(organization.id, organization.name, params.orderId)
    }

    fun onSplitOrderBottomPanelExpanded() {
        useCase.trackExpandedPanelShown(organization.id, organization.name, params.orderId)
    }

    /** Paying for one's part starts with the e-mail for the receipt. */
    fun onPayForSubOrderClicked() {
        // Only the e-mail dialog opens here; the sub-order is created in payForSubOrder2.
        viewState.showEmailDialog(params.orderId, organization.id, organization.name)
    }

    /** Creates the sub-order of the user's items and waits for it. */
    fun payForSubOrder2() {
        safeSubscribe {
            // A Left goes to showFailure and the split stays followed; other errors are only
            // logged.
            useCase.createSubOrder(params)
                .ioToMain()
                .doOnSubscribe { viewState.toggleSplitPaymentLoading(true) }
                .doFinally { viewState.toggleSplitPaymentLoading(false) }
                .subscribe({ result ->
                    when (result) {
                        is Either.Right -> {
                            useCase.trackSubOrderToCheque()
                            // Disposing before the waiting screen shows keeps split updates from
                            // redrawing this view; doFinally still hides the loading.
                            dispose()
                            viewState.showSubOrderWaiting(result.value)
                        }
                        is Either.Left -> showFailure(result.value)
                    }
                }, Timber.tag(TAG)::e)
        }
    }

    fun onBackPressed() {
        viewState.showProcessDialog(SplitOrderProcessDialogType.Close)
    }

    /**
     * Leaving the split: alone, the split is closed and the whole order goes on to its payment or
     * to the order screen; with other participants, the split stays and this screen closes.
     */
    fun onExitSplitClicked2() {
        useCase.trackCloseConfirmTap(organization.id, organization.name, params.orderId)
        // Taken from the last shown data, and false before any data has arrived. Example: alone,
        // updateSplitOrder gets false with finishSplit = true; with others, it gets true with
        // finishSplit = false.
        val hasOtherParticipants = splitData?.hasParticipantItems ?: false
        safeSubscribe {
            useCase.updateSplitOrder(params, hasOtherParticipants, finishSplit = !hasOtherParticipants)
                .ioToMain()
                .doOnSubscribe { viewState.toggleSplitPaymentLoading(true) }
                .doFinally { viewState.toggleSplitPaymentLoading(false) }
                .subscribe({ result ->
                    when (result) {
                        is Either.Right -> navigate(result.value)
                        is Either.Left -> showFailure(result.value)
                    }
                }, Timber.tag(TAG)::e)
        }
    }

    private fun navigate(command: NavigationCommand) {
        when (command) {
            is NavigationCommand.SwitchToOrderingScreen -> viewState.switchToOrderingScreen(command.params)
            is NavigationCommand.SwitchToPaymentScreen -> viewState.switchToPaymentScreen(command.params)
            // NoOp has no screen to go to, so the screen just closes.
            NavigationCommand.NoOp -> viewState.close()
        }
    }

    private fun showFailure(failure: SplitOrderFailure) {
        // Message and Closed show the same error dialog; only Dialog opens a process dialog.
        when (failure) {
            is SplitOrderFailure.Message -> viewState.showErrorDialog(failure.message)
            is SplitOrderFailure.Closed -> viewState.showErrorDialog(failure.message)
            is SplitOrderFailure.Dialog -> viewState.showProcessDialog(failure.dialogType)
        }
    }

    /** The split's info pages. */
    fun onRetryClicked() {
        viewState.showInfoScreen()
    }

    fun closeScreen() {
        viewState.close()
    }

    companion object {
        private const val TAG = "SplitOrderPresenter"
    }
}
