/*
 * Fills MapPresenter's three injected fields. Providers are held from construction, and each
 * injectMembers call asks every provider once, in the order permissions, coach, analytics. Each
 * value goes to its static setter, which assigns the field directly. Because MapPresenter lives in
 * another package, those fields must be public.
 */
package map;

import app.analytics.AnalyticsTracker;
import coach.CoachUseCase;
import dagger.MembersInjector;
import javax.inject.Provider;
import location2.PermissionProvider;
import presentation.map.MapPresenter;

/**
 * Injects the @Inject fields of MapPresenter (permissionsManager, coachUseCase, analytics).
 */
public final class MapPresenter_MembersInjector implements MembersInjector<MapPresenter> {
    private final Provider<PermissionProvider> permissionsManagerProvider;
    private final Provider<CoachUseCase> coachUseCaseProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;

    /**
     * Nothing is fetched here; a provider is first called in injectMembers.
     */
    public MapPresenter_MembersInjector(Provider<PermissionProvider> permissionsManagerProvider, Provider<CoachUseCase> coachUseCaseProvider, Provider<AnalyticsTracker> analyticsProvider) {
        this.permissionsManagerProvider = permissionsManagerProvider;
        this.coachUseCaseProvider = coachUseCaseProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<MapPresenter> create(Provider<PermissionProvider> permissionsManagerProvider, Provider<CoachUseCase> coachUseCaseProvider, Provider<AnalyticsTracker> analyticsProvider) {
        return new MapPresenter_MembersInjector(permissionsManagerProvider, coachUseCaseProvider, analyticsProvider);
    }

    @Override
    public void injectMembers(MapPresenter instance) {
        injectPermissionManager(instance, permissionsManagerProvider.get());
        // Setter names differ from the fields they write: injectCheckCoachUseCase sets
        // coachUseCase, and injectPermissionManager sets permissionsManager.
        injectCheckCoachUseCase(instance, coachUseCaseProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
    }

    public static void injectPermissionManager(MapPresenter instance, PermissionProvider permissionsManager) {
        instance.permissionsManager = permissionsManager;
    }

    public static void injectCheckCoachUseCase(MapPresenter instance, CoachUseCase coachUseCase) {
        instance.coachUseCase = coachUseCase;
    }

    public static void injectAnalytics(MapPresenter instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
