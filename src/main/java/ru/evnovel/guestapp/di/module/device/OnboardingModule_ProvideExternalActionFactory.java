/*
 * Supplies the ExternalAction that OnboardingModule.provideExternalAction returns, with get()
 * delegating to the static method on each call.
 */
package ru.evnovel.guestapp.di.module.device;

import com.redmadrobot.evnovel.model.app.ExternalAction;

import javax.inject.Provider;

public final class OnboardingModule_ProvideExternalActionFactory implements Provider<ExternalAction> {
    private final OnboardingModule module;

    public OnboardingModule_ProvideExternalActionFactory(OnboardingModule module) {
        this.module = module;
    }

    public static OnboardingModule_ProvideExternalActionFactory create(OnboardingModule module) {
        return new OnboardingModule_ProvideExternalActionFactory(module);
    }

    /**
     * Unlike the other factories here, this returns the module result without a
     * ProviderUtils.requireNonNullObject step. A null from the module therefore reaches the caller
     * unchanged.
     */
    public static ExternalAction provideExternalAction(OnboardingModule instance) {
        return instance.provideExternalAction();
    }

    @Override
    public ExternalAction get() {
        return provideExternalAction(module);
    }
}
