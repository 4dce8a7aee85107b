/*
 * Sends a call-waiter request for an order, filling in the user id read from secure storage, and
 * falls back to the inherited authorization-error Completable when no user id is stored.
 */
package app.data

import account.UserSession
import app.data2.ReviewApi
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.evnovel.network.request.CallWaiterRequest
import io.reactivex.Completable

class CallWaiterRepository constructor(
  private val api: ApiHolder<Api>,
  authHolder: UserSession,
  private val storage: PersistentStorage,
) : BaseAuthRepository(authHolder), ReviewApi {

  override fun submitReview(orderId: String, requestId: String, comments: String?): Completable {
    // A null user id makes the whole let chain yield null, so the elvis branch runs and no network
    // call is built.
    return storage.secureStorage()
        .getUserId()
        ?.let {
          // toCompletable keeps only success or error and drops any response value.
          api.provide()
              .callWaiter(CallWaiterRequest(id = requestId, userId = it, orderId = orderId, message = comments))
              .toCompletable()
        }
        ?: processAuthorizationErrorCompletable()
  }
}
