/*
 * Sets the three dependencies of InformationPresenter2 straight into its fields. The component
 * builds the injector through create with one Provider per field, and injectMembers asks each
 * Provider for a value at the moment of injection, so whether two presenters share a value depends
 * on how that binding is scoped. The static setters let a single field be set without an injector
 * instance.
 */
package profile;

import app.analytics.AnalyticsTracker;
import app.resources2.ResourceManager;
import dagger.MembersInjector;
import info.InfoUseCase;
import javax.inject.Provider;

/**
 * Injects the @Inject fields of InformationPresenter2 (infoUseCase, resourceManager, analytics).
 */
public final class InformationPresenter2_MembersInjector implements MembersInjector<InformationPresenter2> {
    /**
     * Providers are kept rather than values, so every injectMembers call draws its values from
     * them again.
     */
    private final Provider<InfoUseCase> infoUseCaseProvider;
    private final Provider<ResourceManager> resourceManagerProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;

    public InformationPresenter2_MembersInjector(Provider<InfoUseCase> infoUseCaseProvider, Provider<ResourceManager> resourceManagerProvider, Provider<AnalyticsTracker> analyticsProvider) {
        this.infoUseCaseProvider = infoUseCaseProvider;
        this.resourceManagerProvider = resourceManagerProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<InformationPresenter2> create(Provider<InfoUseCase> infoUseCaseProvider, Provider<ResourceManager> resourceManagerProvider, Provider<AnalyticsTracker> analyticsProvider) {
        return new InformationPresenter2_MembersInjector(infoUseCaseProvider, resourceManagerProvider, analyticsProvider);
    }

    @Override
    public void injectMembers(InformationPresenter2 instance) {
        // Fields are set in this order; if a Provider throws, the fields before it stay set and
        // the rest stay unset.
        injectInfoUseCase(instance, infoUseCaseProvider.get());
        injectResourceManager(instance, resourceManagerProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
    }

    /**
     * Writes the field directly, so infoUseCase must be visible from package profile.
     */
    public static void injectInfoUseCase(InformationPresenter2 instance, InfoUseCase infoUseCase) {
        instance.infoUseCase = infoUseCase;
    }

    public static void injectResourceManager(InformationPresenter2 instance, ResourceManager resourceManager) {
        instance.resourceManager = resourceManager;
    }

    public static void injectAnalytics(InformationPresenter2 instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
