/*
 * Requests a payment code for the signed-in user and maps the network reply to the app's
 * PaymentCode model through PaymentCodeConverter.
 */
package app.data

import com.redmadrobot.evnovel.model.app.PaymentCode
import com.redmadrobot.evnovel.model.converter.PaymentCodeConverter
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.evnovel.network.request.GenerateCodeRequest
import account.UserSession
import app.data2.PaymentCodeApi
import io.reactivex.Single

class PaymentCodeRepository(
    private val api: ApiHolder<Api>,
    authHolder: UserSession
) : BaseAuthRepository(authHolder), PaymentCodeApi {

    override fun getPaymentCode(): Single<PaymentCode> {
        // The base-class helper supplies userGuid, which is sent twice: as the first argument of
        // generateCode and inside GenerateCodeRequest.
        return makeAuthRequestSingle { userGuid ->
            api.provide()
                .generateCode(userGuid, GenerateCodeRequest(userGuid))
                .map { PaymentCodeConverter
                    .fromNetwork(it)
                }
        }
    }
}
