/*
 * Supplies an ExternalAction by delegating to a stored PerformNavigationModule. get and the static
 * provideExternalAction both call the module's provideExternalAction, with no other dependencies
 * involved and no check applied to the result.
 */
package ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.perform_navigation_activity.module;

import com.redmadrobot.evnovel.model.app.ExternalAction;

import javax.inject.Provider;

public final class PerformNavigationModule_ProvideExternalActionFactory implements Provider {
    private final PerformNavigationModule module;

    public PerformNavigationModule_ProvideExternalActionFactory(PerformNavigationModule module) {
        this.module = module;
    }

    public static PerformNavigationModule_ProvideExternalActionFactory create(PerformNavigationModule module) {
        return new PerformNavigationModule_ProvideExternalActionFactory(module);
    }

    public static ExternalAction provideExternalAction(PerformNavigationModule instance) {
        // The module's value is returned as is, so a null from the module reaches the caller
        // unchanged.
        return instance.provideExternalAction();
    }

    @Override
    public ExternalAction get() {
        return provideExternalAction(module);
    }
}
