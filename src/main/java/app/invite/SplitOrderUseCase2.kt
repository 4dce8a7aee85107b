/*
 * Turns server split-order data into screen states, actions, failures and navigation commands for
 * a bill being split between guests. initSplitOrder creates the split and loads its users, and
 * getSplitOrderStatus keeps reloading order and users. Each order-and-users pair goes through
 * toSplitOrderItems and buildSplitOrderData, which build avatars, the current user's chosen items
 * and total, the participant list and the order rows. updateOrderItemBindState joins or leaves one
 * item, and updateSplitOrder can close the split before choosing where to navigate. Errors become
 * view states, actions or Either failures and are reported to the duration tracker; the parsed
 * avatar palette is computed once and shared.
 */
package app.invite

import android.graphics.Color

import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.analytics.DurationEvent
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.plazius.model.app.ShareLink
import com.redmadrobot.evnovel.model.app.UserInfo
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.plazius.model.app.split_order.SelectionType
import com.redmadrobot.plazius.model.app.split_order.SlitOrderListItem
import com.redmadrobot.plazius.model.app.split_order.SplitOrder
import com.redmadrobot.evnovel.model.app.split_order.SplitOrderAvatarInfo
import com.redmadrobot.evnovel.model.app.split_order.SplitOrderData
import com.redmadrobot.plazius.model.app.split_order.SplitOrderInviteItem
import com.redmadrobot.evnovel.model.app.split_order.SplitOrderItem
import com.redmadrobot.plazius.model.app.split_order.SplitOrderParticipantItem
import com.redmadrobot.plazius.model.app.split_order.SplitOrderParticipantListItem
import com.redmadrobot.plazius.model.app.split_order.SplitOrderProcessDialogType
import com.redmadrobot.plazius.model.app.split_order.SplitOrderUserChosenItem
import com.redmadrobot.plazius.model.app.split_order.SplitOrderUserChosenOverallItem
import com.redmadrobot.plazius.model.app.split_order.SplitUserInfo
import com.redmadrobot.evnovel.model.app.split_order.calcPrice
import com.redmadrobot.evnovel.model.app_logic.order.Table
import com.redmadrobot.plazius.model.enum_to_splitt.OrderStatus

import app.order.params.OrderAndUsersData
import app.order.params.OrderUpdating
import app.order.params.Payment
import app.order.params.SplitOrderParams
import app.order.params.SplitSource
import app.order.params.SubOrderParams

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

import java.util.concurrent.TimeUnit

import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.utils.getErrorMessage
import ru.evnovel.guestapp.utils.isNetworkException
import ru.evnovel.guestapp.utils.processError

import ru.platius.mobile.R

import app.data2.PaymentApi
import app.data2.SplitOrderApi
import app.data2.UserProfileApi

import app.rx2.flatMapWithError
import app.rx2.singletonList as list
import app.rx2.toSingleWithError as mapCompleteWithErrorHandlers
import app.rx2.mapWithErrorReturn as mapEitherObservable
import app.rx2.mapSingleWithErrorReturn
import app.rx2.retryAfterDelay as retryWhenHandler
import app.rx2.singleIoToMain
import app.rx2.toSingle

import account.FeatureFlags

import milalia.usecase.RxDisposableHolder

import app.analytics.AnalyticsTracker
import app.analytics.DurationTracker

import app.resources2.ResourceManager

import app.checkout2.CheckParams

import checkin5.OrderUpdatingParams as OrderScreen

import app.either.Either
import app.either.Eithers

import logging.Logger

/**
 * Holds no mutable state besides the lazy palette; every public method builds a fresh Rx chain
 * from its arguments, so callers own subscription and disposal.
 */
class SplitOrderUseCase2 (
    private val repository: SplitOrderApi,
    private val orderRepository: PaymentApi,
    private val appConfigManager: FeatureFlags,
    private val profileRepository: UserProfileApi,
    private val analytics: AnalyticsTracker,
    private val resourceManager: ResourceManager,
    private val eventDurationTracker: DurationTracker,
    private val crashReporter: CrashReporter
) : RxDisposableHolder() {

    /**
     * Parsed on first use and reused afterwards; Color.parseColor throws IllegalArgumentException
     * if any entry in the array is not a valid color string.
     */
    private val colors by lazy {
        resourceManager.getStringArray(
            R.array.avatar_palette
        ).map { Color.parseColor(it) }
    }

    /**
     * Used by toErrorState for every error it handles. Each error is reported against two duration
     * events for the same organization.
     */
    private fun reportError(error: Throwable,organizationId:String){
        eventDurationTracker.emptyOrderToOrderError(error,organizationId)
        eventDurationTracker.preorderToMenuError(error,organizationId)
    }

    /**
     * Only reached when fetching the invite link fails in initSplitLink; the error still
     * propagates after this.
     */
    private fun reportWarning(error: Throwable,organizationId:String){
        eventDurationTracker.inviteFriendToSplitError(error,organizationId)
    }

    /**
     * Only called from createSubOrder's error branch, before the error is turned into a failure.
     */
    private fun reportFailure(error: Throwable,organizationId:String){
        eventDurationTracker.subOrderToChequeError(error,organizationId)
    }


    /**
     * Maps a failure of initSplitOrder to a screen action, not an error. The XException branch
     * comes first, so an XException never reaches the network check.
     */
    private fun toSplitOrderError(e: Throwable): Single<SplitOrderAction> {

        Logger.tag("SplitOrderUseCase").e(e,"Order split error")


        return when{
            e is XException -> {

                // The message comes from the exception, with split_order_error as the default
                // resource; the elvis supplies the same string if the lookup yields null.
                val errorMessage = (e as? XException)?.getErrorMessage(
                    resourceManager,
                    crashReporter,
                    "SplitOrderUseCase",defaultStringRes = R.string.split_order_error
                ) ?: resourceManager.getString(R.string.split_order_error)

                SplitOrderAction.ShowBlockProcessDialog(errorMessage).toSingle()
            }
            // Network problems only hide the blocking dialog; any other error hides the whole
            // split screen.
            e.isNetworkException() -> SplitOrderAction.HideBlockProcessDialog.toSingle()
            else -> SplitOrderAction.HideSplitOrder.toSingle()

        }
    }

    fun getUserInfo(): Single<UserInfo> = profileRepository.getUserInfo2()

    // Polls the split order status every 3 seconds, retrying on errors
    fun getSplitOrderStatus(params:SplitOrderParams) =
            repository.getSplitOrderStatus(orderId = params.orderId)
            .toObservable()
            .repeatWhen { it.delay(3, TimeUnit.SECONDS) }
            .retryWhen { it.retryWhenHandler() }
            .flatMap { order ->
                repository.getSplitUsers(
                    orderId = params.orderId,
                    users = order.users
                ).map { users -> OrderAndUsersData(order, users) }
                    .toObservable()
            }
            .mapEitherObservable(
                onSuccess = { orderDataAndUsers: OrderAndUsersData ->
                    toSplitOrderItems(orderDataAndUsers, params)
                },
                onError = { error: Throwable ->
                    listOf(
                        error.toErrorState(
                            organizationId = params.organizationCheckInInfo.id
                        )
                    )

                }
            )

    /**
     * Emits Right with SubOrderParams whose subOrderId is null; toSplitOrderItems fills in the id
     * once the order data carries one. Errors are reported and mapped through toFailureState into
     * Left.
     */
    fun createSubOrder(params: SplitOrderParams): Single<Either<SplitOrderFailure, SubOrderParams>> =
        repository.createSubOrder(params.orderId)
            .mapCompleteWithErrorHandlers(
                onSuccess = {
                    Eithers.right(
                        SubOrderParams(
                            orderId = params.orderId,
                            subOrderId = null,
                            checkInType = params.checkInType,
                            splitReturnParams = params.splitReturnParams,
                            organizationCheckInInfo = params.organizationCheckInInfo
                        )
                    )
                },
                onError = { error: Throwable ->
                    reportFailure(error, organizationId = params.organizationCheckInInfo.id)
                    Eithers.left(toFailureState(error))
                }
            )

    /**
     * Called only from buildServerRequest on its navigation branch, never on the NoOp one.
     */
    private fun trackSplitOpened(){
        eventDurationTracker.cancelChequeToPaymentResult()
    }

    /**
     * Precondition: split contains exactly one entry with isCurrentUser set; first throws
     * NoSuchElementException if none does. Everything else is derived from order.items and the
     * split users.
     */
    private fun buildSplitOrderData(
        order: SplitOrder,
        split: List<SplitUserInfo>,
        chekInInfo: OrganizationCheckInInfo
    ): SplitOrderData {
        val currencyInfo = chekInInfo.currency

        val currentUser = split.first { p -> p.isCurrentUser }

        val participants = split.filter { p -> !p.isCurrentUser }
        // Counts items per user, skipping unassigned ones. Items with userIds a, a, b and null
        // give {a=2, b=1}.
        val orderCount = order.items.mapNotNull { it.userId }.groupingBy { it }.eachCount()

        // Keyed by user id, so a later user with the same id replaces an earlier one. The color
        // index is the user's position in split, which keeps each user's color stable across polls
        // as long as the server keeps the order.
        val avatars = split
            .associate { it.id to it }
            .mapValues { (_, user) ->
                val count = orderCount[user.id] ?: 0
                val userId = user.id
                // Users with no items get selectedDishes 0 through the elvis above.
                SplitOrderAvatarInfo(
                    backgroundColorInt = pickAvatarColor(split.indexOf(user)),
                    avatarUrl = user.imageUrl,
                    selectedDishes = count,
                    participantId = userId
                )
            }

        // Only the current user's unpaid items count as chosen; their paid items drop out of both
        // the list and the total.
        val chosenOrderItems = order.items
            .filter { it.userId == currentUser.id && !it.isPaid }
        val chosenItems: List<SplitOrderUserChosenItem> = chosenOrderItems
            .map {
                // itemCost truncates the price to Int, so 12.99 is shown as 12.
                SplitOrderUserChosenItem(
                    itemId = it.id,
                    itemName = it.name,
                    itemCost = it.price.toInt(),
                    currencyInfo = currencyInfo,
                    modifiers = it.modifiers
                )
            }
        // The total sums calcPrice of each item, not the truncated itemCost values.
        val chosenTotal = chosenOrderItems.sumOf { it.calcPrice() }
        val chosenItemsTotal = SplitOrderUserChosenOverallItem(
            totalAmount = chosenTotal,
            currencyInfo = currencyInfo
        )

        val participantItems = participants
            .map {
                // A participant who has paid for any item is shown disabled.
                val isLocked = order.items.any { item -> item.isPaid && item.userId == it.id }
                SplitOrderParticipantItem(
                    titleInfo = toTitleInfo(it),
                    avatarInfo = avatars[it.id] ?: SplitOrderAvatarInfo.default,
                    isEnabled = !isLocked
                )
            }

        val listItems:List<SlitOrderListItem> = order.items.toListItems(avatars, currentUser,currencyInfo)

        val myAvatar = avatars[currentUser.id] ?: SplitOrderAvatarInfo.default

        // The invite entry is added only when the organization supports it and the feature flag is
        // on.
        val availableParticipants = buildParticipantList(participantItems, chekInInfo.isSplitInviteSupported())

        // Positional arguments follow SplitOrderData's constructor order; the last one is the
        // number of the current user's unpaid items.
        return SplitOrderData(
            order.subOrderId,
            null,
            myAvatar,
            chosenTotal,
            currencyInfo,
            availableParticipants,
            listItems,
            chosenItems,
            chosenItemsTotal,
            order.status,
            chosenOrderItems.size
        )

    }

    /**
     * Always returns the Data state first, followed by at most one extra state. A known sub-order
     * id takes precedence over the order status.
     */
    fun toSplitOrderItems(data: OrderAndUsersData, params: SplitOrderParams): List<SplitOrderViewState> {
        val splitOrderData = buildSplitOrderData(
            order = data.order,
            split = data.users,
            chekInInfo =params.organizationCheckInInfo
        )
        val orderItems = SplitOrderViewState.Data(data = splitOrderData)
        // A non-null subOrderId produces a SubOrder state so the screen can move on to that
        // sub-order.
        val subOrderToWait = if (splitOrderData.subOrderId != null){

            val subOrder = SubOrderParams(
                orderId = params.orderId,
                subOrderId = splitOrderData.subOrderId,
                checkInType = params.checkInType,
                splitReturnParams = params.splitReturnParams,
                organizationCheckInInfo = params.organizationCheckInInfo
            )

            SplitOrderViewState.SubOrder(
                params = subOrder
            )
        }else{
            // Without a sub-order, a PAID or CLOSED split produces the Canceled dialog; any other
            // status adds nothing.
            when(splitOrderData.splitStatus){
                OrderStatus.PAID,
                OrderStatus.CLOSED ->{
                    SplitOrderViewState.Dialog(dialogType = SplitOrderProcessDialogType.Canceled)
                }
                else -> null
            }
        }
        // listOfNotNull drops the null extra state, leaving only Data.
        return listOfNotNull(orderItems,subOrderToWait)
    }

    /**
     * Wraps around the palette: with five colors, index 7 picks color 2. An empty palette would
     * make the modulo throw ArithmeticException.
     */
    fun pickAvatarColor(index: Int): Int = colors[index % colors.size]

    /**
     * Falls back to the phone number when the participant has no name.
     */
    fun toTitleInfo(participant: SplitUserInfo): SplitOrderParticipantItem.TitleInfo =
        participant.name?.let { SplitOrderParticipantItem.TitleInfo.Name(it) }
            ?: SplitOrderParticipantItem.TitleInfo.Phone(participant.phone)

    /**
     * A null userId means nobody has picked the item; the when compares by equality, so any other
     * non-null id counts as another participant.
     */
    fun resolveSelectionType(userId: String?, currentUserId: String): SelectionType {
        return when(userId){
            null -> SelectionType.NONE
            currentUserId -> SelectionType.CURRENT_USER
            else -> SelectionType.PARTICIPANT
        }
    }

    /**
     * The cached link is read even when the invite entry ends up unused.
     */
    private fun buildParticipantList(
        participants: List<SplitOrderParticipantListItem>,
        isSupported: Boolean
    ): List<SplitOrderParticipantListItem> {
        val link = repository.getSplitInviteLinkCached()
        return if (appConfigManager.isInviteToSplitEnabled() && isSupported) {
            // The invite entry goes first and is expanded when there are no other participants
            // yet.
            list(SplitOrderInviteItem(shouldExpand = participants.isEmpty(), link = link)) + participants
        } else {
            participants
        }
    }

    /**
     * Completes empty without a request when invites are unsupported or disabled. A failed request
     * is reported as a warning and still ends the Maybe with that error.
     */
    fun initSplitLink(params: SplitOrderParams): Maybe<ShareLink.SplitOrderInviteLink>{
        if (params.organizationCheckInInfo.isSplitInviteSupported()
            && appConfigManager.isInviteToSplitEnabled()){

            return repository.getSplitInviteLink(orderId = params.orderId)
                .doOnError { reportWarning(it, organizationId = params.organizationCheckInInfo.id) }
                .toMaybe()

        }
        return Maybe.empty<ShareLink.SplitOrderInviteLink>()
    }

    /**
     * Creates the split for the order, then resolves its users; both steps must succeed to emit
     * OrderDataUpdate.
     */
    fun initSplitOrder(params: SplitOrderParams): Single<SplitOrderAction> = with(repository) {
        createSplitOrder(orderId = params.orderId)
            .flatMap {
                getSplitUsers(
                    orderId = params.orderId,
                    users = it.users
                ).map<OrderAndUsersData> { users ->
                    OrderAndUsersData(it, users)
                }
            }
            .flatMapWithError(
                onSuccess = { ordersAndUsers: OrderAndUsersData ->
                    (SplitOrderAction.OrderDataUpdate(ordersAndUsers) as SplitOrderAction).toSingle()
                },
                onError = { throwable: Throwable ->
                    toSplitOrderError(throwable)
                }
            )
    }

    /**
     * Joins the current user to one item, then reloads users for the returned order.
     */
    private fun bindOrderItem(orderId:Long,authUserId:String)
            = with(repository) { joinSplitOrder(orderId = orderId, userId = authUserId)
        .flatMap {
            getSplitUsers(
                orderId = authUserId,
                users = it.users
            ).map<OrderAndUsersData> { users ->
                OrderAndUsersData(it, users)
            }
            }
    }

    /**
     * Mirrors bindOrderItem but leaves the item instead of joining it.
     */
    private fun unbindOrderItem(orderId:Long,authUserId:String)
            = with(repository) { leaveSplitOrder(orderId = orderId, userId = authUserId)

            .flatMap {
            getSplitUsers(
                orderId = authUserId,
                users = it.users
            ).map<OrderAndUsersData> { users ->
                OrderAndUsersData(it, users)
            }
        }
    }

    /**
     * Starts the empty-order timer when the list is empty and the empty state has not been shown
     * yet. A non-empty list closes the timer; an empty list whose empty state was already shown
     * does nothing.
     */
    fun trackOrderEmptyState(organizationId: String,orderItems:List<SlitOrderListItem>,isEmptyOrderShown:() -> Boolean){
        when{
            isEmptyOrderShown().not() && orderItems.isEmpty() -> {
                eventDurationTracker.startDuration(DurationEvent.EmptyOrderToOrderEvent())
            }
            orderItems.isNotEmpty() ->{
                eventDurationTracker.emptyOrderToOrder(organizationId=organizationId)
            }
        }
    }

    /**
     * Toggles the current user's claim on one row. Rows held by another participant produce an
     * empty Maybe and send no request.
     */
    fun updateOrderItemBindState(orderItem: SlitOrderListItem,params:SplitOrderParams) : Maybe<List<SplitOrderViewState>> {
        val updateItemRequest = when(orderItem.selectionType){
            SelectionType.CURRENT_USER -> unbindOrderItem(orderId = orderItem.itemId,authUserId = params.orderId)
            SelectionType.NONE -> bindOrderItem(orderId = orderItem.itemId,authUserId = params.orderId)
            SelectionType.PARTICIPANT -> {
                return Maybe.empty()
            }
        }
        // A request slower than two seconds fails with a timeout, and each attempt's result is
        // held one more second. Failures go through the shared retry handler, and the first
        // emission is kept and mapped to view states; an error left after retries becomes one
        // error state.
        return updateItemRequest
            .timeout(2, TimeUnit.SECONDS)
            .delay(1, TimeUnit.SECONDS)
            .toObservable()
            .retryWhen { it.retryWhenHandler() }
            .firstOrError()
            .mapSingleWithErrorReturn(
                onSuccess = {
                    toSplitOrderItems(it, params)
                },
                onError = {
                    listOf(
                        it.toErrorState(
                            organizationId = params.organizationCheckInInfo.id
                        )
                    )
                }
            ).toMaybe()
    }

    /**
     * When finishSplit is true the split is closed first, and navigation is built only after that
     * completes. Any error in either step becomes Left through toFailureState.
     */
    fun updateSplitOrder(
        params: SplitOrderParams,
        hasOtherParticipants:Boolean,
        finishSplit:Boolean,
    ): Single<Either<SplitOrderFailure, NavigationCommand>>{
        val closeSplit = when(finishSplit){
            true -> repository.closeSplitOrder(params.orderId)
            else  -> Completable.complete()

        }

        // andThen subscribes to the navigation request only after closing succeeds, so a failed
        // close never navigates.
        return closeSplit
            .andThen(buildServerRequest(params, hasOtherParticipants))
            .mapSingleWithErrorReturn(
                onSuccess = { Eithers.right(it) },
                onError = { Eithers.left(toFailureState(it)) }
            )

    }



    /**
     * Logs the error, then sorts it by kind. The default message is resolved up front even for
     * branches that use their own string.
     */
    fun toFailureState(error: Throwable): SplitOrderFailure{
        Logger.tag("SplitOrderUseCase").d(error)
        val defaultMessage = error.getErrorMessage(
            resourceManager,
            crashReporter,
            "SplitOrderUseCase"
        )

        // Closed orders become Closed and the completed split becomes the Canceled dialog.
        // Timeouts and lost connection get their own strings; every other case uses the default
        // message.
        return error.processError(
            onAppBusinessError = { SplitOrderFailure.Message(defaultMessage) },
            onNetworkConnectionError = {
                SplitOrderFailure.Message(resourceManager.getString( R.string.no_internet_error ))
            },
            onServerBusinessError = {
                when (it) {

                    is XException.OrderException.OrderIsClosedException ->
                        SplitOrderFailure.Closed(message = defaultMessage)

                    is XException.TimeOutException ->
                        SplitOrderFailure.Message(
                            message = resourceManager.getString(R.string.timeout_error)
                        )

                    is XException.OrderException.SplitOrderCompletedException ->
                        SplitOrderFailure.Dialog(dialogType = SplitOrderProcessDialogType.Canceled)

                    else -> SplitOrderFailure.Message(
                        message = defaultMessage
                    )
                }
            }
        )

    }


    /**
     * These analytics helpers each log one event built from their arguments and emit nothing back.
     */
    fun trackExpandedPanelShown(organizationId: String,organizationName:String,orderId:String){
        analytics.logEvent(Events.splitOrderExpandedPanelShownEvent(organizationId,organizationName,orderId))
    }
    fun trackCloseConfirmTap(organizationId: String,organizationName:String,orderId:String){
        analytics.logEvent(Events.splitOrderCloseConfirmTapEvent(organizationId,organizationName,orderId))
    }
    /**
     * Starts the timer that reportWarning reports against when the invite link fails.
     */
    fun trackInviteFriendToSplit(){
        eventDurationTracker.startDuration(DurationEvent.InviteFriendToSplitEvent())
    }
    fun trackInviteFriendClick(organizationId: String,organizationName:String,orderId:String){
        analytics.logEvent(Events.splitOrderInviteFriendClickEvent(organizationId,organizationName,orderId))
    }
    fun trackSelectionOpen(organizationId: String,organizationName:String,orderId:String,splitSource: SplitSource){
        analytics.logEvent(Events.splitOrderSelectionOpenEvent(organizationId,organizationName,orderId,splitSource))
    }
    fun trackYouChoseButtonClick(organizationId: String,organizationName:String,orderId:String){
        analytics.logEvent(Events.splitOrderYouChoseButtonClickEvent(organizationId,organizationName,orderId))
    }
    /**
     * Starts the timer that reportFailure reports against when sub-order creation fails.
     */
    fun trackSubOrderToCheque(){
        eventDurationTracker.startDuration(DurationEvent.SubOrderToChequeEvent())
    }
    /**
     * Resumes duration tracking, then starts the Google Pay tips measurement for the organization.
     */
    fun startSplitTracking(organizationId: String){
        eventDurationTracker.resumeTracking()
        eventDurationTracker.tipsByGPay(organizationId = organizationId)
    }
    /**
     * Cancels the tips measurement started in startSplitTracking; organizationId is not used.
     */
    fun stopSplitTracking(organizationId: String){
        eventDurationTracker.cancelTipsByGPay()
    }



    /**
     * Maps a polling or bind error to one view state and reports it to the duration tracker
     * through reportError.
     */
    fun Throwable.toErrorState(organizationId: String): SplitOrderViewState{
        Logger.tag("SplitOrderUseCase").d(this)
        // A completed split shows the Canceled dialog, other server or app business errors hide
        // the screen, and lost connection shows a message.
        return processError(
            onAnyError = { error ->

                reportError(error,organizationId)
            },
            onServerBusinessError = {
                if (it is XException.OrderException.SplitOrderCompletedException)
                    SplitOrderViewState.Dialog(dialogType = SplitOrderProcessDialogType.Canceled)
                else SplitOrderViewState.Hidden

            },
            onAppBusinessError = {
                SplitOrderViewState.Hidden

            },
            onNetworkConnectionError = {
                SplitOrderViewState.ErrorMessage(resourceManager.getString(R.string.no_internet_error))
            })

    }


    /**
     * Builds one row per order item in the same order as the items.
     */
    private fun List<SplitOrderItem>.toListItems(
        splitUsers: Map<String, SplitOrderAvatarInfo>,
        currentUser: SplitUserInfo,
        currencyInfo: CurrencyInfo
    ): List<SlitOrderListItem>{

        return map {
            val isInactive = it.isPaid
            val selectionType = resolveSelectionType(it.userId, currentUser.id)
            // A row counts as the current participant's when it is unpaid and not held by another
            // participant. An unpaid free item qualifies, but a paid one does not.
            val isCurrentParticipant = isInactive.not() && selectionType != SelectionType.PARTICIPANT
            // Ownership is asked of the repository for each item id, once per row on every
            // rebuild.
            val isOwner = repository.isSplitOrderOwner(it.id)
            // The row avatar is copied with selectedDishes 0, so rows never show the per-user
            // count. An unpaid row is marked enabled and a paid one marked paid.
            SlitOrderListItem(
                splitUsers[it.userId]?.copy(selectedDishes = 0),
                it.id,
                it.name,
                it.price.toInt(),
                currencyInfo,
                it.modifiers,
                !it.isPaid,
                it.isPaid,
                isOwner,
                isCurrentParticipant,
                selectionType
            )
        }
    }

    /**
     * A true isShouldBack emits NoOp without tracking or requests. Otherwise tracking runs when
     * the Single is built, not when it is subscribed.
     */
    private fun buildServerRequest(
        params: SplitOrderParams,
        isShouldBack: Boolean
    ): Single<NavigationCommand> = when (isShouldBack) {
        true ->  NavigationCommand.NoOp.toSingle()
        else -> {

            trackSplitOpened()
            val payment = params.splitReturnParams
            // The when supplies the value, so it must cover every subtype of splitReturnParams.
            when(payment){
                is Payment ->{
                    // Loads the order's elements on the io scheduler with results on the main
                    // thread, then wraps them in CheckParams for the payment screen.
                    orderRepository.getOrderElements(Table(params.orderId))
                        .singleIoToMain()
                        .map { orderElements ->
                            CheckParams(
                                payment.isFromCheckIn,
                                payment.shouldOpenMainAfter,
                                payment.orderType,
                                payment.checkInType,
                                params.organizationCheckInInfo.id,
                                Table(params.orderId),
                                orderElements
                            ).let {
                                NavigationCommand.SwitchToPaymentScreen(
                                    it
                                )
                            }
                        }
                }
                is OrderUpdating ->{
                    // isSubOrder is always false on this path.
                    val orderParams = OrderScreen(
                        orderId = payment.orderId,
                        visitId = params.visitId,
                        isFromSplash = payment.isFromSplash,
                        isSubOrder = false,
                        organizationCheckInInfo = payment.organizationCheckInInfo
                    )
                    // Needs no request; the ordering screen params come straight from the
                    // OrderUpdating data.
                    NavigationCommand.SwitchToOrderingScreen(
                        params = orderParams
                    ).toSingle()
                }
            }


        }
    }





    companion object



}
