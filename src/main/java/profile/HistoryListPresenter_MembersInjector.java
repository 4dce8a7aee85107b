/*
 * Fills the three @Inject fields of an existing HistoryListPresenter. injectMembers asks each
 * provider for one value and passes it to a static setter that writes the field directly; the
 * HistoryPager goes into historyPaginationUseCase. The setters also work alone for callers that
 * already hold the values.
 */
package profile;

import app.analytics.AnalyticsTracker;
import app.history4.HistoryPager;
import app.resources2.ResourceManager;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the @Inject fields of HistoryListPresenter (historyPaginationUseCase, resourceManager,
 * analytics).
 */
public final class HistoryListPresenter_MembersInjector implements MembersInjector<HistoryListPresenter> {
    /**
     * Only the providers are stored, so building the injector fetches nothing.
     */
    private final Provider<HistoryPager> historyPaginationUseCaseProvider;
    private final Provider<ResourceManager> resourceManagerProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;

    public HistoryListPresenter_MembersInjector(Provider<HistoryPager> historyPaginationUseCaseProvider, Provider<ResourceManager> resourceManagerProvider, Provider<AnalyticsTracker> analyticsProvider) {
        this.historyPaginationUseCaseProvider = historyPaginationUseCaseProvider;
        this.resourceManagerProvider = resourceManagerProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<HistoryListPresenter> create(Provider<HistoryPager> historyPaginationUseCaseProvider, Provider<ResourceManager> resourceManagerProvider, Provider<AnalyticsTracker> analyticsProvider) {
        return new HistoryListPresenter_MembersInjector(historyPaginationUseCaseProvider, resourceManagerProvider, analyticsProvider);
    }

    /**
     * Sets the pager, resource manager and analytics in that order; each call fetches new values
     * and overwrites the fields.
     */
    @Override
    public void injectMembers(HistoryListPresenter instance) {
        injectHistoryPaginationUseCase(instance, historyPaginationUseCaseProvider.get());
        injectResourceManager(instance, resourceManagerProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
    }

    /**
     * No null check; a null pager from the provider is stored as given.
     */
    public static void injectHistoryPaginationUseCase(HistoryListPresenter instance, HistoryPager historyPaginationUseCase) {
        instance.historyPaginationUseCase = historyPaginationUseCase;
    }

    public static void injectResourceManager(HistoryListPresenter instance, ResourceManager resourceManager) {
        instance.resourceManager = resourceManager;
    }

    public static void injectAnalytics(HistoryListPresenter instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
