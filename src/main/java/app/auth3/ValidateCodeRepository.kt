/*
 * Validates a code for an order through the network API and converts the reply into
 * ValidateCodeData. The call is wrapped in makeAuthRequestSingle from BaseAuthRepository, and the
 * response is unwrapped before conversion.
 */
package app.auth3

import app.data.BaseAuthRepository
import app.data2.ValidateCodeApi
import com.redmadrobot.evnovel.model.app.ValidateCodeData
import com.redmadrobot.evnovel.model.converter.ValidateCodeConverter
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.evnovel.network.request.ValidateCodeRequest
import account.UserSession
import io.reactivex.Single
import netresponse.unwrapResponse

class ValidateCodeRepository(
        private val apiHolder: ApiHolder<Api>,
        sessionManager: UserSession
) : BaseAuthRepository(sessionManager), ValidateCodeApi {
    override fun validateCode(talvoVio: String, orderId: String): Single<ValidateCodeData> {
        return makeAuthRequestSingle {
            // The request's first field is the lambda argument supplied by makeAuthRequestSingle,
            // then talvoVio and orderId.
            apiHolder.provide().validateCode(ValidateCodeRequest(it, talvoVio, orderId)).unwrapResponse()
                    .map { ValidateCodeConverter.fromNetwork(it) }
        }
    }
}
