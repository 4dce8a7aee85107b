/*
 * Loads the user's current visit and turns it into one Either value: a VisitError on the left, or
 * a VisitResult on the right naming the screen or action to open next. loadActiveVisits fetches
 * the visit and routes success or failure to one of two handlers. Success is branched on the order
 * status. Ordering visits and split payment visits also load the organization's check-in info
 * before building a screen command. Failures from either request become left values instead of
 * being passed on as stream errors.
 */
package milalia.usecase

import app.data2.FullOrganizationApi
import app.data2.VisitApi
import app.order.params.OrderUpdating
import app.order.params.Payment
import app.order.params.SplitOrderParams
import app.resources2.ResourceManager
import app.rx2.flatMapWithError
import app.rx2.mapSingleWithErrorReturn
import app.rx2.toSingle
import app.either.Either
import app.either.left
import app.either.right
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.app.MilaLia
import com.redmadrobot.evnovel.model.app.checkin.CheckInType
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.evnovel.model.app.toCheckInPlaceInfo
import com.redmadrobot.evnovel.model.app_logic.order.OrderType
import com.redmadrobot.plazius.model.enum_to_splitt.OrderStatus
import io.reactivex.Single
import ru.platius.mobile.R
import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.utils.getErrorMessage
import ru.evnovel.guestapp.utils.processError

class ActiveVisitsUseCase(
    private val organizationRepository: FullOrganizationApi,
    private val visitRepository: VisitApi,
    private val resourceManager: ResourceManager,
    private val crashReporter: CrashReporter
) {

    /**
     * Shared by the ordering path and the split payment path. It converts the organization model
     * with toCheckInPlaceInfo so both can fill check-in screen parameters.
     */
    private fun getCheckInInfo(organizationId: String): Single<OrganizationCheckInInfo> {
        return organizationRepository.getOrganizationInfo(organizationId)
            .map { model -> model.toCheckInPlaceInfo() }
    }

    /**
     * Any failure while loading check-in info ends as an ErrorWithMessage carrying a text built from
     * the error, reported under TAG.
     */
    private fun getSwitchToMainScreenWithErrorCommand(error: Throwable): Either<VisitError, VisitResult> =
        ErrorWithMessage(
            error.getErrorMessage(
                resourceManager,
                crashReporter,
                TAG
            )
        ).left()

    /**
     * The auth exception NoValidAuthException maps to NotAuthorized, and any other server error
     * maps to GenericError. Connection errors give ErrorWithRetry with the errorMessage resource
     * text. App business errors give GenericError.
     */
    private fun handleErrorActiveVisitsRetrieve(error: Throwable): Single<Either<VisitError, VisitResult>> {
        val errorResult: Either<VisitError, VisitResult> = error.processError(
            onServerBusinessError = { exception ->
                if (exception is XException.AuthException.NoValidAuthException) {
                    NotAuthorized.left()
                } else {
                    GenericError.left()
                }
            },
            onNetworkConnectionError = {
                ErrorWithRetry(
                    resourceManager.getString(R.string.errorMessage)
                ).left()
            },
            onAppBusinessError = { GenericError.left() }
        )
        // The value is already computed, so Single.just only wraps it to match the result type
        // that flatMapWithError expects from onError.
        return Single.just(errorResult)
    }

    // A missing visit or an unknown order status resolves to Idle
    @Suppress("USELESS_CAST")
    private fun handleSuccessActiveVisitsRetrieve(
        activeVisits: MilaLia?
    ): Single<Either<VisitError, VisitResult>> {
        // The branches can pass activeVisits as non-null, because a matched status means neither
        // the visit nor its order was null.
        return when (activeVisits?.order?.status) {
            OrderStatus.ORDERING -> handleOrderingVisit(activeVisits)
            OrderStatus.PAYMENT -> handlePaymentVisit(activeVisits)
            // A paid order goes straight to RunPayment with the order id and loads no check-in
            // info. The explicit casts widen each Right to the declared Either type, which is why
            // USELESS_CAST is suppressed.
            OrderStatus.PAID -> Single.just(
                RunPayment(activeVisits.order.id).right() as Either<VisitError, VisitResult>
            )
            else -> Single.just(Idle.right() as Either<VisitError, VisitResult>)
        }
    }

    /**
     * A split order opens the split screen with OrderUpdating as its return parameters, marked as
     * coming from the splash. A non-split order opens the check-in screen. If the check-in info
     * fails to load, the result is ErrorWithMessage.
     */
    private fun handleOrderingVisit(milaLia: MilaLia): Single<Either<VisitError, VisitResult>> =
        getCheckInInfo(milaLia.order.organizationId)
            .mapSingleWithErrorReturn(
                onSuccess = { checkInInfo ->
                    if (milaLia.order.isSplit) {
                        // Split orders always use TABLE, and the same value goes into both
                        // SplitOrderParams and its return parameters so they stay consistent.
                        val tableCheckinType = CheckInType.TABLE
                        SwitchToSplitOrderScreen(
                            SplitOrderParams(
                                orderId = milaLia.order.id,
                                visitId = milaLia.id,
                                checkInType = tableCheckinType,
                                isSplitActivationNeeded = false,
                                splitReturnParams = OrderUpdating(
                                    orderId = milaLia.order.id,
                                    checkInType = tableCheckinType,
                                    isFromSplash = true,
                                    organizationCheckInInfo = checkInInfo
                                ),
                                organizationCheckInInfo = checkInInfo
                            )
                        ).right()
                    } else {
                        // There is no table number here; the visit itself is passed so the
                        // check-in screen can continue it.
                        SwitchToCheckInScreen(
                            organizationInfo = checkInInfo,
                            tableNumber = null,
                            milaLia = milaLia
                        ).right()
                    }
                },
                onError = { error -> getSwitchToMainScreenWithErrorCommand(error) }
            )

    /**
     * Only split orders need check-in info here. They return to a regular Payment that is not from
     * check-in, does not open main afterwards and has no order elements.
     */
    private fun handlePaymentVisit(
        milaLia: MilaLia
    ): Single<Either<VisitError, VisitResult>> {
        return if (milaLia.order.isSplit) {
            getCheckInInfo(milaLia.order.organizationId)
                .mapSingleWithErrorReturn(
                    onSuccess = { checkInInfo ->
                        val tableCheckinType = CheckInType.TABLE
                        SwitchToSplitOrderScreen(
                            SplitOrderParams(
                                orderId = milaLia.order.id,
                                visitId = milaLia.id,
                                checkInType = tableCheckinType,
                                isSplitActivationNeeded = false,
                                splitReturnParams = Payment(
                                    isFromCheckIn = false,
                                    shouldOpenMainAfter = false,
                                    orderType = OrderType.REGULAR,
                                    checkInType = tableCheckinType,
                                    orderElements = null
                                ),
                                organizationCheckInInfo = checkInInfo
                            )
                        ).right()
                    },
                    onError = { error -> getSwitchToMainScreenWithErrorCommand(error) }
                )
        } else {
            // A non-split payment makes no network call. For example, status PAYMENT with isSplit
            // false yields Right(RunPayment(order.id)).
            val orderVisitResult = RunPayment(milaLia.order.id)
            orderVisitResult.right().toSingle()
        }
    }

    /**
     * Public entry point, and the only public method. It is a single request whose outcome is
     * always delivered as an Either value.
     */
    fun loadActiveVisits(): Single<Either<VisitError, VisitResult>> =
        visitRepository.getMilaLia()
            .flatMapWithError(
                onSuccess = { activeVisits -> handleSuccessActiveVisitsRetrieve(activeVisits) },
                onError = { error -> handleErrorActiveVisitsRetrieve(error) }
            )

    companion object {
        // Tag passed to getErrorMessage when check-in info fails to load.
        private const val TAG = "ActiveVisitsUseCase"
    }
}
