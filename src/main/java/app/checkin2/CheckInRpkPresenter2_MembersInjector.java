/*
 * Static setters that each write one dependency straight into a CheckInRpkPresenter2 field.
 * Nothing is validated, and the setters can run in any order because none of them reads another
 * field.
 */
package app.checkin2;

import account.FeatureFlags;
import app.analytics.AnalyticsTracker;
import app.payment3.PaymentCodeProvider;
import app.resources2.ResourceManager;

/**
 * Injects dependencies into {@link CheckInRpkPresenter2}.
 */
public final class CheckInRpkPresenter2_MembersInjector {
    public static void injectAnalytics(CheckInRpkPresenter2 instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    public static void injectPaymentCodeProvider(CheckInRpkPresenter2 instance, PaymentCodeProvider generateRpkUseCase) {
        // The PaymentCodeProvider is stored in the field named generateRpkUseCase.
        instance.generateRpkUseCase = generateRpkUseCase;
    }

    /**
     * The FeatureFlags value goes into appConfigManager.
     */
    public static void injectFeatureFlags(CheckInRpkPresenter2 instance, FeatureFlags appConfigManager) {
        instance.appConfigManager = appConfigManager;
    }

    /**
     * The ResourceManager is stored in resourceManager.
     */
    public static void injectResourceManager(CheckInRpkPresenter2 instance, ResourceManager resourceManager) {
        instance.resourceManager = resourceManager;
    }
}
