/*
 * The component builds this injector through create, giving it one Provider per field.
 * injectMembers then takes an already constructed presenter and writes a value from each provider
 * into its fields, in a fixed order. Each static inject method writes a single field with a plain
 * assignment, and it can be called on its own without a Provider. Because the writes happen after
 * construction, the presenter's constructor cannot use these fields yet. The fields must also be
 * visible from package app.main.
 */
package app.main;

import app.analytics.AnalyticsTracker;
import app.checkout.OrderElementsLoader;
import app.resources2.ResourceManager;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import location2.PermissionProvider;
import milalia.usecase.ActiveVisitsUseCase;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the @Inject fields of MainPresenter2 (analytics, activeVisitsUseCase, orderPaymentUseCase, permissionsManager, resourceManager, crashReporter).
 */
public final class MainPresenter2_MembersInjector implements MembersInjector<MainPresenter2> {
    /**
     * Providers are kept instead of values. Every injectMembers call asks them again, so whether
     * two presenters share an instance depends only on each provider's scope.
     */
    private final Provider<AnalyticsTracker> analyticsProvider;

    private final Provider<ActiveVisitsUseCase> activeVisitsUseCaseProvider;

    /**
     * The OrderElementsLoader lands in the field named orderPaymentUseCase. The field name, not
     * the type, decides where it goes.
     */
    private final Provider<OrderElementsLoader> orderPaymentUseCaseProvider;

    private final Provider<PermissionProvider> permissionsManagerProvider;

    private final Provider<ResourceManager> resourceManagerProvider;

    private final Provider<CrashReporter> crashReporterProvider;

    public MainPresenter2_MembersInjector(Provider<AnalyticsTracker> analyticsProvider, Provider<ActiveVisitsUseCase> activeVisitsUseCaseProvider, Provider<OrderElementsLoader> orderPaymentUseCaseProvider, Provider<PermissionProvider> permissionsManagerProvider, Provider<ResourceManager> resourceManagerProvider, Provider<CrashReporter> crashReporterProvider) {
        this.analyticsProvider = analyticsProvider;
        this.activeVisitsUseCaseProvider = activeVisitsUseCaseProvider;
        this.orderPaymentUseCaseProvider = orderPaymentUseCaseProvider;
        this.permissionsManagerProvider = permissionsManagerProvider;
        this.resourceManagerProvider = resourceManagerProvider;
        this.crashReporterProvider = crashReporterProvider;
    }

    /**
     * Same as the constructor. Argument order must match the constructor's, or the providers end
     * up behind the wrong fields.
     */
    public static MembersInjector<MainPresenter2> create(Provider<AnalyticsTracker> analyticsProvider, Provider<ActiveVisitsUseCase> activeVisitsUseCaseProvider, Provider<OrderElementsLoader> orderPaymentUseCaseProvider, Provider<PermissionProvider> permissionsManagerProvider, Provider<ResourceManager> resourceManagerProvider, Provider<CrashReporter> crashReporterProvider) {
        return new MainPresenter2_MembersInjector(analyticsProvider, activeVisitsUseCaseProvider, orderPaymentUseCaseProvider, permissionsManagerProvider, resourceManagerProvider, crashReporterProvider);
    }

    @Override
    public void injectMembers(MainPresenter2 instance) {
        // Providers are read in this order. If one get() throws, the fields written before it keep
        // their new values and the fields after it stay unset.
        injectAnalytics(instance, analyticsProvider.get());
        injectActiveVisitsUseCase(instance, activeVisitsUseCaseProvider.get());
        injectOrderPaymentUseCase(instance, orderPaymentUseCaseProvider.get());
        injectPermissionsManager(instance, permissionsManagerProvider.get());
        injectResourceManager(instance, resourceManagerProvider.get());
        injectCrashReporter(instance, crashReporterProvider.get());
    }

    /**
     * No null check here: a null from a provider is stored as null.
     */
    public static void injectAnalytics(MainPresenter2 instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    public static void injectActiveVisitsUseCase(MainPresenter2 instance, ActiveVisitsUseCase activeVisitsUseCase) {
        instance.activeVisitsUseCase = activeVisitsUseCase;
    }

    public static void injectOrderPaymentUseCase(MainPresenter2 instance, OrderElementsLoader orderPaymentUseCase) {
        instance.orderPaymentUseCase = orderPaymentUseCase;
    }

    public static void injectPermissionsManager(MainPresenter2 instance, PermissionProvider permissionsManager) {
        instance.permissionsManager = permissionsManager;
    }

    public static void injectResourceManager(MainPresenter2 instance, ResourceManager resourceManager) {
        instance.resourceManager = resourceManager;
    }

    public static void injectCrashReporter(MainPresenter2 instance, CrashReporter crashReporter) {
        instance.crashReporter = crashReporter;
    }
}
