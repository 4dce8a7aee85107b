/*
 * Static setters that place an AnalyticsTracker, an InputTalvoVioUseCase and a ResourceManager
 * into CheckInTalvoVioPresenter fields. Each call only overwrites its own field, so the order of
 * calls does not matter.
 */
package app.checkin2;

import app.analytics.AnalyticsTracker;
import talvovio.InputTalvoVioUseCase;
import app.resources2.ResourceManager;

/**
 * Injects dependencies into {@link CheckInTalvoVioPresenter}.
 */
public final class CheckInTalvoVioPresenter_MembersInjector {
    public static void injectAnalytics(CheckInTalvoVioPresenter instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    public static void injectInputTalvoVioUseCase(CheckInTalvoVioPresenter instance, InputTalvoVioUseCase useCase) {
        // The use case goes into the field inputTalvoVioUseCase.
        instance.inputTalvoVioUseCase = useCase;
    }

    public static void injectResourceManager(CheckInTalvoVioPresenter instance, ResourceManager resourceManager) {
        instance.resourceManager = resourceManager;
    }
}
