/*
 * Exposes the externalAction of the supplied StartData under OnboardingScope, so each component
 * caches the first value read.
 */
package ru.evnovel.guestapp.di.module.device

import com.redmadrobot.plazius.model.app.StartData
import dagger.Module
import dagger.Provides
import ru.evnovel.guestapp.di.scope.device.OnboardingScope

@Module
class OnboardingModule(
    private val startData: StartData
) {
    @OnboardingScope
    @Provides
    fun provideExternalAction() = startData.externalAction
}
