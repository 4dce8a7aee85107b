/*
 * Provides ValidateCodeRepository behind ValidateCodeApi, built from the API holder and session.
 * ValidateCodeUseCase combines that interface with PreChequeUseCase and analytics.
 * PreChequeUseCase is also an input to OrderModule's check-in use case, and this module holds no
 * state.
 */
package app.di4

import account.UserSession
import app.analytics.AnalyticsTracker
import app.auth3.ValidateCodeRepository
import app.checkout.ValidateCodeUseCase
import app.data2.ValidateCodeApi
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import ru.evnovel.guestapp.usecase.pre_cheque.PreChequeUseCase

class ValidateCodeModule() {

    fun provideValidateCodeRepository(
        api: ApiHolder<Api>,
        authHolder: UserSession
    ): ValidateCodeApi {
        return ValidateCodeRepository(api, authHolder)
    }

    fun provideValidateCodeUseCase(
        validateCodeRepository: ValidateCodeApi,
        preChequeUseCase: PreChequeUseCase,
        analytics: AnalyticsTracker
    ): ValidateCodeUseCase {
        return ValidateCodeUseCase(validateCodeRepository, preChequeUseCase, analytics)
    }

}
