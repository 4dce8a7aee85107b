/*
 * Sends an authenticated request to complete an order. The value that makeAuthRequestCompletable
 * passes to the lambda goes first into the request, followed by the order id, force flag and visit
 * id, and the API's Completable is returned.
 */
package app.order2

import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.evnovel.network.request.CompleteOrderRequest
import account.UserSession
import app.data.BaseAuthRepository
import app.data2.OrderCompletionApi
import io.reactivex.Completable

class CompleteOrderRepository(
    private val api: ApiHolder<Api>,
    authHolder: UserSession
) : BaseAuthRepository(authHolder), OrderCompletionApi {

    override fun completeOrder(orderId: String, visitId: String?, force: Boolean?): Completable =
        makeAuthRequestCompletable { token ->
            val request = CompleteOrderRequest(token, orderId, force, visitId)
            api.provide().completeOrder(request)
        }
}
