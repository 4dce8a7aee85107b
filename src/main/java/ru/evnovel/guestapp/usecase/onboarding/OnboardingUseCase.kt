/*
 * Decides whether onboarding should appear and records its completion in persistent storage.
 */
package ru.evnovel.guestapp.usecase.onboarding

import com.redmadrobot.evnovel.model.storage.PersistentStorage

import milalia.usecase.RxDisposableHolder

import account.FeatureFlags

class OnboardingUseCase(
    private val persistentStorage: PersistentStorage,
    private val appConfigManager: FeatureFlags
) : RxDisposableHolder() {

    fun isNeedToShowOnboarding(): Boolean {
        // Both conditions must hold: the onboarding feature flag is on and storage has no
        // passed-marker. Once setOnboardingPassed has run, this returns false.
        return appConfigManager.isOnboardingEnabled() && !persistentStorage.storage().isOnboardingPassed()
    }

    fun setOnboardingPassed() {
        persistentStorage.storage().setOnboardingPassed()
    }

    companion object {
        private const val TAG = "OnboardingUseCase"
    }

}
