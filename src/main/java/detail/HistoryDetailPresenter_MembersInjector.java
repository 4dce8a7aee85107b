package detail;

import app.analytics.AnalyticsTracker;
import app.history2.HistoryDetailPresenter;
import app.history4.HistoryOrderInteractor;
import app.resources2.ResourceManager;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the @Inject fields of HistoryDetailPresenter (useCase, resourceManager, analytics).
 */
public final class HistoryDetailPresenter_MembersInjector implements MembersInjector<HistoryDetailPresenter> {
    private final Provider<HistoryOrderInteractor> useCaseProvider;
    private final Provider<ResourceManager> resourceManagerProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;

    public HistoryDetailPresenter_MembersInjector(Provider<HistoryOrderInteractor> useCaseProvider, Provider<ResourceManager> resourceManagerProvider, Provider<AnalyticsTracker> analyticsProvider) {
        this.useCaseProvider = useCaseProvider;
        this.resourceManagerProvider = resourceManagerProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<HistoryDetailPresenter> create(Provider<HistoryOrderInteractor> useCaseProvider, Provider<ResourceManager> resourceManagerProvider, Provider<AnalyticsTracker> analyticsProvider) {
        return new HistoryDetailPresenter_MembersInjector(useCaseProvider, resourceManagerProvider, analyticsProvider);
    }

    @Override
    public void injectMembers(HistoryDetailPresenter instance) {
        injectHistoryOrderInfoUseCase(instance, useCaseProvider.get());
        injectResourceManager(instance, resourceManagerProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
    }

    public static void injectHistoryOrderInfoUseCase(HistoryDetailPresenter instance, HistoryOrderInteractor useCase) {
        instance.useCase = useCase;
    }

    public static void injectResourceManager(HistoryDetailPresenter instance, ResourceManager resourceManager) {
        instance.resourceManager = resourceManager;
    }

    public static void injectAnalytics(HistoryDetailPresenter instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
