package checkin;

import account.FeatureFlags;
import app.checkin2.OrderUpdatingPresenter;
import app.order3.OrderCheckInUseCase;
import app.resources2.ResourceManager;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the @Inject fields of OrderUpdatingPresenter (useCase, resourceManager, crashReporter,
 * appConfigManager).
 */
public final class OrderUpdatingPresenter_MembersInjector implements MembersInjector<OrderUpdatingPresenter> {
    private final Provider<OrderCheckInUseCase> useCaseProvider;
    private final Provider<ResourceManager> resourceManagerProvider;
    private final Provider<CrashReporter> crashReporterProvider;
    private final Provider<FeatureFlags> appConfigManagerProvider;

    public OrderUpdatingPresenter_MembersInjector(Provider<OrderCheckInUseCase> useCaseProvider, Provider<ResourceManager> resourceManagerProvider, Provider<CrashReporter> crashReporterProvider, Provider<FeatureFlags> appConfigManagerProvider) {
        this.useCaseProvider = useCaseProvider;
        this.resourceManagerProvider = resourceManagerProvider;
        this.crashReporterProvider = crashReporterProvider;
        this.appConfigManagerProvider = appConfigManagerProvider;
    }

    public static MembersInjector<OrderUpdatingPresenter> create(Provider<OrderCheckInUseCase> useCaseProvider, Provider<ResourceManager> resourceManagerProvider, Provider<CrashReporter> crashReporterProvider, Provider<FeatureFlags> appConfigManagerProvider) {
        return new OrderUpdatingPresenter_MembersInjector(useCaseProvider, resourceManagerProvider, crashReporterProvider, appConfigManagerProvider);
    }

    @Override
    public void injectMembers(OrderUpdatingPresenter instance) {
        injectUseCase(instance, useCaseProvider.get());
        injectResourceManager(instance, resourceManagerProvider.get());
        injectCrashReporter(instance, crashReporterProvider.get());
        injectAppConfigManager(instance, appConfigManagerProvider.get());
    }

    public static void injectUseCase(OrderUpdatingPresenter instance, OrderCheckInUseCase useCase) {
        instance.useCase = useCase;
    }

    public static void injectResourceManager(OrderUpdatingPresenter instance, ResourceManager resourceManager) {
        instance.resourceManager = resourceManager;
    }

    public static void injectCrashReporter(OrderUpdatingPresenter instance, CrashReporter crashReporter) {
        instance.crashReporter = crashReporter;
    }

    public static void injectAppConfigManager(OrderUpdatingPresenter instance, FeatureFlags appConfigManager) {
        instance.appConfigManager = appConfigManager;
    }
}
