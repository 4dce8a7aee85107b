/*
 * Keeps the current visit id in memory and uses it to create visits, fetch their orders and finish
 * them through the authenticated API. createVisit2 and getMilaLia set the id from server
 * responses. getOrderWithError, getActiveOrder2 and cancelVisit read it, so one of the setters
 * must succeed first. Without an id, order lookups fail with a check-in processing error and
 * cancellation completes at once.
 */
package app.data

import app.data2.VisitApi
import app.rx2.RxUtils
import account.UserSession
import com.redmadrobot.evnovel.model.app.MilaLia
import com.redmadrobot.plazius.model.app.CreateVisitData
import com.redmadrobot.plazius.model.app.Order
import com.redmadrobot.evnovel.model.app.checkin.TableNumber
import com.redmadrobot.evnovel.model.converter.MilaLiaListResultConverter
import com.redmadrobot.evnovel.model.converter.MilaLiaResultConverter
import com.redmadrobot.evnovel.model.converter.CreateVisitResultConverter
import com.redmadrobot.plazius.model.enum_to_splitt.OrderStatus
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.evnovel.network.request.CreateVisitRequest
import io.reactivex.Completable
import io.reactivex.Single
import ru.evnovel.guestapp.exception.XException

class VisitRepository(
        val api: ApiHolder<Api>,
        private val storage: PersistentStorage,
        authHolder: UserSession
) : BaseAuthRepository(authHolder), VisitApi {

    /**
     * Retries resubscribe to the Single built at call time, so the visit id is read only once. An
     * id set later is not picked up.
     */
    override fun getActiveOrder2(): Single<Order> {
        return getOrderWithError().map { (order, _) -> order }
            .toObservable()
            .retryWhen { exceptionObservable -> RxUtils.retryWithDelay(exceptionObservable) }
            .firstOrError()
    }

    /**
     * It is written from Rx success callbacks that may run on other threads, and volatile makes
     * the newest value visible to readers.
     */
    @Volatile
    private var visitId: String? = null

    override fun getOrderWithError(): Single<Pair<Order, String>> {
        // Read once, so the request and the returned pair carry the same id even if the field
        // changes meanwhile.
        val visitIdSnapshot = visitId
        if (visitIdSnapshot != null) {
            val error: Single<Pair<Order, String>>? = makeAuthRequestSingle { userId ->
                api.provide().getActiveOrder(visitIdSnapshot, userId)
                    .map { MilaLiaResultConverter.fromNetwork(it) }
                    .map { result ->
                        val order = result.data.order
                        // A response without an order becomes a check-in processing error instead
                        // of an emission.
                        if (order != null) {
                            order to visitIdSnapshot
                        } else {
                            throw XException.CheckInException.CheckInProcessingException()
                        }
                    }
            }
            // A null from makeAuthRequestSingle falls through to the same error as a missing id.
            if (error != null) return error
        }
        return Single.error(XException.CheckInException.CheckInProcessingException())
    }

    override fun cancelVisit(): Completable {
        val visitIdSnapshot = visitId
        if (visitIdSnapshot != null) {
            // Also completes without any request when makeAuthRequestCompletable returns null.
            return makeAuthRequestCompletable { userId ->
                api.provide().finishVisit(visitIdSnapshot, userId)
            }
                ?: Completable.complete()
        }
        return Completable.complete()
    }

    override fun createVisit2(organizationId: String, tableNumber: TableNumber?): Single<CreateVisitData> {
        // Both table fields are sent as null when no table number is given. The visit id is stored
        // only after a successful conversion.
        return makeAuthRequestSingle { userId ->
            api.provide()
                    .createVisit(
                        CreateVisitRequest(
                            userId,
                            organizationId,
                            tableNumber?.tableNumber,
                            tableNumber?.tableNumberSource
                        )
                    )
                    .map { CreateVisitResultConverter.fromNetwork(it) }
                    .map { it.data }
                    .doOnSuccess { visitId = it.visitId }
        }
    }

    override fun getMilaLia(): Single<MilaLia?> {
        // Takes the first visit whose order is not CLOSED. For example, statuses [CLOSED, X]
        // select the second visit. If none match, it emits null and clears visitId.
        return makeAuthRequestSingle { userId ->
            api.provide().getActiveVisits(userId)
                .map { MilaLiaListResultConverter.fromNetwork(it) }
                .map { it.visits.firstOrNull { it.order.status != OrderStatus.CLOSED } }
                .doOnSuccess { visitId = it?.id }
        }
    }
}
