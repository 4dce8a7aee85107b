/*
 * Sends a POS NFC tag for the current user, which serves as the order-cancel call. It reads the
 * user id from secure storage, not from authHolder. A missing id triggers logout and returns a
 * NoValidAuthException error.
 */
package app.data

import account.UserSession
import app.data2.OrderCancelApi
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.evnovel.network.request.SendPosNfcTagRequest

class PosNfcRepository(
    private val api: ApiHolder<Api>,
    authHolder: UserSession,
    private val storage: PersistentStorage
) : BaseAuthRepository(authHolder), OrderCancelApi {

    /**
     * The request is built only when a stored id exists. Otherwise the chain falls through to the
     * Elvis error branch.
     */
    override fun cancelOrder(nfcTag: String) = storage.secureStorage().getUserId()
            ?.let { SendPosNfcTagRequest(it, nfcTag) }
            ?.let { api.provide().sendPosNfcTag(it) }
            ?: processAuthorizationErrorCompletable()
}
