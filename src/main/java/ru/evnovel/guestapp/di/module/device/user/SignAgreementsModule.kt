/*
 * Carries the StartData given at construction into the graph: its possibly null external action
 * becomes an injectable ExternalAction?, and a sign agreements use case is built over onboarding
 * and the information API.
 */
package ru.evnovel.guestapp.di.module.device.user

import com.redmadrobot.evnovel.model.app.ExternalAction
import com.redmadrobot.plazius.model.app.StartData
import app.data2.InformationApi
import dagger.Module
import dagger.Provides
import ru.evnovel.guestapp.di.scope.device.user.SignAgreementsScope
import ru.evnovel.guestapp.usecase.onboarding.OnboardingUseCase
import ru.evnovel.guestapp.usecase.start.SignAgreementsUseCase

/**
 * The constructor argument means Dagger cannot create this module itself, so the component builder
 * must be given an instance.
 */
@Module
class SignAgreementsModule(
    private val startData: StartData,
) {

    @Provides
    @SignAgreementsScope
    fun provideSignAgreementUseCase(
        onboardingUseCase: OnboardingUseCase,
        infoRepository: InformationApi,
    ): SignAgreementsUseCase {
        return SignAgreementsUseCase(onboardingUseCase, infoRepository)
    }

    /**
     * The nullable return type means consumers must inject ExternalAction? and handle null when
     * StartData carries no action.
     */
    @Provides
    @SignAgreementsScope
    fun provideExternalAction(): ExternalAction? {
        return startData.externalAction
    }
}
