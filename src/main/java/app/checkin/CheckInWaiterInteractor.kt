/*
 * Starts a check-in for an order by calling submitReview with the order id, a freshly generated
 * random UUID as request id and an optional table id.
 */
package app.checkin

import milalia.usecase.RxDisposableHolder
import app.data2.ReviewApi
import io.reactivex.Completable
import java.util.UUID

class CheckInWaiterInteractor(private val waiterRepository: ReviewApi)
    : RxDisposableHolder() {

    fun createCheckIn(orderId: String, tableId: String?): Completable {
        val requestUuid = UUID.randomUUID().toString()
        return waiterRepository.submitReview(orderId, requestUuid, tableId)
    }

}
