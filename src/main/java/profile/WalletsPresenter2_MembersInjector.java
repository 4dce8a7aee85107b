/*
 * Supplies WalletsPresenter2 with its pagination use case, resource manager and analytics tracker.
 * The three Providers given to create or the constructor are stored. Each injectMembers call takes
 * a value from each of them and writes it into the presenter through the matching static setter.
 * Callers may also use a setter alone to set a single field.
 */
package profile;

import app.analytics.AnalyticsTracker;
import app.resources2.ResourceManager;
import app.wallet.WalletsPaginationUseCase;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the @Inject fields of WalletsPresenter2 (walletsPaginationUseCase, resourceManager,
 * analytics).
 */
public final class WalletsPresenter2_MembersInjector implements MembersInjector<WalletsPresenter2> {
    /**
     * Providers, not values, are kept, so one injector can fill any number of presenters.
     */
    private final Provider<WalletsPaginationUseCase> walletsPaginationUseCaseProvider;
    private final Provider<ResourceManager> resourceManagerProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;

    /**
     * No argument is checked for null here; a null Provider fails only later, when injectMembers
     * calls get on it.
     */
    public WalletsPresenter2_MembersInjector(Provider<WalletsPaginationUseCase> walletsPaginationUseCaseProvider, Provider<ResourceManager> resourceManagerProvider, Provider<AnalyticsTracker> analyticsProvider) {
        this.walletsPaginationUseCaseProvider = walletsPaginationUseCaseProvider;
        this.resourceManagerProvider = resourceManagerProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<WalletsPresenter2> create(Provider<WalletsPaginationUseCase> walletsPaginationUseCaseProvider, Provider<ResourceManager> resourceManagerProvider, Provider<AnalyticsTracker> analyticsProvider) {
        return new WalletsPresenter2_MembersInjector(walletsPaginationUseCaseProvider, resourceManagerProvider, analyticsProvider);
    }

    @Override
    public void injectMembers(WalletsPresenter2 instance) {
        // Writes go in this order; should a Provider throw, walletsPaginationUseCase may already
        // be set while resourceManager and analytics are not.
        injectWalletsPaginationUseCase(instance, walletsPaginationUseCaseProvider.get());
        injectResourceManager(instance, resourceManagerProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
    }

    public static void injectWalletsPaginationUseCase(WalletsPresenter2 instance, WalletsPaginationUseCase walletsPaginationUseCase) {
        instance.walletsPaginationUseCase = walletsPaginationUseCase;
    }

    public static void injectResourceManager(WalletsPresenter2 instance, ResourceManager resourceManager) {
        // resourceManager must be reachable from package profile for this direct write.
        instance.resourceManager = resourceManager;
    }

    public static void injectAnalytics(WalletsPresenter2 instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
