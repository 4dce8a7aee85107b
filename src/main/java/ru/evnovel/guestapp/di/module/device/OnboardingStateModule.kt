/*
 * Provides an OnboardingUseCase built from PersistentStorage and FeatureFlags, both resolved from
 * the graph. Because of the DeepLinkScope annotation, any component including this module must
 * carry that scope, and that component then keeps one instance.
 */
package ru.evnovel.guestapp.di.module.device

import account.FeatureFlags
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import dagger.Module
import dagger.Provides
import ru.evnovel.guestapp.di.scope.device.user.order.DeepLinkScope
import ru.evnovel.guestapp.usecase.onboarding.OnboardingUseCase

@Module
class OnboardingStateModule {

    @DeepLinkScope
    @Provides
    fun provideOnboardingUseCase(
        persistentStorage: PersistentStorage,
        appConfigManager: FeatureFlags
    ): OnboardingUseCase {
        return OnboardingUseCase(
            persistentStorage,
            appConfigManager
        )
    }
}
