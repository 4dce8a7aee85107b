/*
 * Submits a review for an order and request id, with comments optional.
 */
package app.data2

import io.reactivex.Completable

interface ReviewApi {
    fun submitReview(orderId: String, requestId: String, comments: String?): Completable
}
