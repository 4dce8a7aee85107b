/*
 * Provides PaymentCodeRepository behind PaymentCodeApi, built from the API holder and session, and
 * a PaymentCodeProvider built on that interface. The Rpk-named methods return these payment-code
 * types.
 */
package app.di4

import account.UserSession
import app.data.PaymentCodeRepository
import app.data2.PaymentCodeApi
import app.payment3.PaymentCodeProvider
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder

class RpkModule() {

    fun provideRpkUseCase(
        rpkRepository: PaymentCodeApi
    ): PaymentCodeProvider {
        return PaymentCodeProvider(rpkRepository)
    }

    fun provideRpkRepository(
        api: ApiHolder<Api>,
        authHolder: UserSession
    ): PaymentCodeApi {
        return PaymentCodeRepository(api, authHolder)
    }

}
