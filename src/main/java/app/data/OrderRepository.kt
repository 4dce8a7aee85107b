/*
 * Sends pre-cheque status updates and loads order details through the network API. Both calls go
 * through the BaseAuthRepository helpers, which hand the lambda a user id, and the API instance is
 * taken from the holder only when the request is built.
 */
package app.data

import app.data2.OrderStatusApi
import com.redmadrobot.plazius.model.app.OrderInfo
import com.redmadrobot.plazius.model.converter.split_order.OrderInfoConverter
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.evnovel.network.request.PreChequeRequest
import account.UserSession
import io.reactivex.Completable
import io.reactivex.Single

class OrderRepository(
        val api: ApiHolder<Api>,
        authHolder: UserSession
) : BaseAuthRepository(authHolder), OrderStatusApi {

    /**
     * Sends a PreChequeRequest made of the user id, the order id and the flag, and exposes only
     * completion or failure.
     */
    override fun setOrderStatus(orderId: String, value: Boolean): Completable {
        return makeAuthRequestCompletable { userId ->
            api.provide().createPreCheque(
                    PreChequeRequest(userId, orderId, value)
            )
        }
    }

    override fun getOrderInfo2(orderId: String): Single<OrderInfo> {
        // The network response is converted to the app's OrderInfo model before it reaches
        // callers.
        return makeAuthRequestSingle { userId ->
            api.provide().getOrderInfo(orderId, userId)
                    .map(OrderInfoConverter::fromNetwork)
        }
    }
}
