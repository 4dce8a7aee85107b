/*
 * Fills five fields of SearchPlacesPresenter from providers. injectMembers asks each provider for
 * a value and writes it straight into the matching field through a static setter. Until this runs,
 * all five fields are unset, so the presenter's code must not read them in its constructor.
 */
package searchpresenter;

import account.FeatureFlags;
import app.analytics.AnalyticsTracker;
import app.location.LocationUseCase;
import app.search.SearchPresenter2;
import app.search2.SearchPlacesPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;
import location2.PermissionProvider;

/**
 * Injects the @Inject fields of SearchPlacesPresenter (searchUseCase, locationUseCase,
 * permissionsManager, appConfigManager, analytics).
 */
public final class SearchPlacesPresenter_MembersInjector implements MembersInjector<SearchPlacesPresenter> {
    /**
     * One provider per field, held for the injector's lifetime; get is called only during
     * injection.
     */
    private final Provider<SearchPresenter2> searchUseCaseProvider;
    private final Provider<LocationUseCase> locationUseCaseProvider;
    private final Provider<PermissionProvider> permissionsManagerProvider;
    private final Provider<FeatureFlags> appConfigManagerProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;

    /**
     * Argument order matches create and the field order. All five types differ, so a swapped
     * argument would not compile.
     */
    public SearchPlacesPresenter_MembersInjector(Provider<SearchPresenter2> searchUseCaseProvider, Provider<LocationUseCase> locationUseCaseProvider, Provider<PermissionProvider> permissionsManagerProvider, Provider<FeatureFlags> appConfigManagerProvider, Provider<AnalyticsTracker> analyticsProvider) {
        this.searchUseCaseProvider = searchUseCaseProvider;
        this.locationUseCaseProvider = locationUseCaseProvider;
        this.permissionsManagerProvider = permissionsManagerProvider;
        this.appConfigManagerProvider = appConfigManagerProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<SearchPlacesPresenter> create(Provider<SearchPresenter2> searchUseCaseProvider, Provider<LocationUseCase> locationUseCaseProvider, Provider<PermissionProvider> permissionsManagerProvider, Provider<FeatureFlags> appConfigManagerProvider, Provider<AnalyticsTracker> analyticsProvider) {
        return new SearchPlacesPresenter_MembersInjector(searchUseCaseProvider, locationUseCaseProvider, permissionsManagerProvider, appConfigManagerProvider, analyticsProvider);
    }

    @Override
    public void injectMembers(SearchPlacesPresenter instance) {
        // Fields are set in declaration order. Each get may return a new or a shared object,
        // depending on how the binding is scoped.
        injectSearchUseCase(instance, searchUseCaseProvider.get());
        injectLocationUseCase(instance, locationUseCaseProvider.get());
        injectPermissionsManager(instance, permissionsManagerProvider.get());
        injectAppConfigManager(instance, appConfigManagerProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
    }

    /**
     * These static setters let other injection code set a single field with a ready value,
     * bypassing the providers.
     */
    public static void injectSearchUseCase(SearchPlacesPresenter instance, SearchPresenter2 searchUseCase) {
        instance.searchUseCase = searchUseCase;
    }

    public static void injectLocationUseCase(SearchPlacesPresenter instance, LocationUseCase locationUseCase) {
        instance.locationUseCase = locationUseCase;
    }

    public static void injectPermissionsManager(SearchPlacesPresenter instance, PermissionProvider permissionsManager) {
        instance.permissionsManager = permissionsManager;
    }

    public static void injectAppConfigManager(SearchPlacesPresenter instance, FeatureFlags appConfigManager) {
        instance.appConfigManager = appConfigManager;
    }

    public static void injectAnalytics(SearchPlacesPresenter instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
