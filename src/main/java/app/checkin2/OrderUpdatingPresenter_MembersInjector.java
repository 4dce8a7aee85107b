/*
 * Four static setters, one for each OrderUpdatingPresenter field: feature flags, crash reporter,
 * resource manager and order check-in use case. Each assigns its argument unchecked and touches
 * nothing else, so they may run in any order.
 */
package app.checkin2;

import account.FeatureFlags;
import app.order3.OrderCheckInUseCase;
import app.resources2.ResourceManager;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;

/**
 * Injects dependencies into {@link OrderUpdatingPresenter}.
 */
public final class OrderUpdatingPresenter_MembersInjector {
    public static void injectFeatureFlags(OrderUpdatingPresenter instance, FeatureFlags appConfigManager) {
        // FeatureFlags is stored under the field name appConfigManager.
        instance.appConfigManager = appConfigManager;
    }

    public static void injectCrashReporter(OrderUpdatingPresenter instance, CrashReporter crashReporter) {
        instance.crashReporter = crashReporter;
    }

    public static void injectResourceManager(OrderUpdatingPresenter instance, ResourceManager resourceManager) {
        instance.resourceManager = resourceManager;
    }

    public static void injectUseCase(OrderUpdatingPresenter instance, OrderCheckInUseCase useCase) {
        instance.useCase = useCase;
    }
}
