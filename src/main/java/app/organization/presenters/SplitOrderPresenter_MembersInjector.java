/*
 * Fills the four injected fields of SplitOrderPresenter from Dagger providers. The constructor and
 * create only keep the providers, and nothing is fetched until injectMembers. Each injectMembers
 * call asks every provider once and hands the values to the static setters in field order. The
 * setters can also be called on their own to set a single field.
 */
package app.organization.presenters;

import com.redmadrobot.evnovel.model.analytics.CrashReporter;

import app.invite.SplitOrderUseCase2;

import app.resources2.ResourceManager;

import account.FeatureFlags;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Static field setters for SplitOrderPresenter. Each one overwrites its field and checks nothing,
 * so a null argument is stored as null.
 */
public final class SplitOrderPresenter_MembersInjector implements MembersInjector<SplitOrderPresenter> {
    /**
     * Kept for the life of the injector and asked again on every injectMembers call, so whether
     * the same instance comes back depends on each provider's scope.
     */
    private final Provider<FeatureFlags> appConfigManagerProvider;
    private final Provider<CrashReporter> crashReporterProvider;
    private final Provider<ResourceManager> resourceManagerProvider;
    private final Provider<SplitOrderUseCase2> useCaseProvider;

    public SplitOrderPresenter_MembersInjector(Provider<FeatureFlags> appConfigManagerProvider, Provider<CrashReporter> crashReporterProvider, Provider<ResourceManager> resourceManagerProvider, Provider<SplitOrderUseCase2> useCaseProvider) {
        this.appConfigManagerProvider = appConfigManagerProvider;
        this.crashReporterProvider = crashReporterProvider;
        this.resourceManagerProvider = resourceManagerProvider;
        this.useCaseProvider = useCaseProvider;
    }

    public static MembersInjector<SplitOrderPresenter> create(Provider<FeatureFlags> appConfigManagerProvider, Provider<CrashReporter> crashReporterProvider, Provider<ResourceManager> resourceManagerProvider, Provider<SplitOrderUseCase2> useCaseProvider) {
        return new SplitOrderPresenter_MembersInjector(appConfigManagerProvider, crashReporterProvider, resourceManagerProvider, useCaseProvider);
    }

    @Override
    public void injectMembers(SplitOrderPresenter instance) {
        // A provider that throws stops the call here, and the fields after it stay as they were.
        injectAppConfigManager(instance, appConfigManagerProvider.get());
        injectCrashReporter(instance, crashReporterProvider.get());
        injectResourceManager(instance, resourceManagerProvider.get());
        injectUseCase(instance, useCaseProvider.get());
    }

    /**
     * The FeatureFlags value goes into the field named appConfigManager.
     */
    public static void injectAppConfigManager(SplitOrderPresenter crashReporting, FeatureFlags appConfigManager) {
        // crashReporting is the presenter being filled, in every setter of this class.
        crashReporting.appConfigManager = appConfigManager;
    }

    public static void injectCrashReporter(SplitOrderPresenter crashReporting, CrashReporter crashReporter) {
        crashReporting.crashReporter = crashReporter;
    }

    /**
     * Sets resourceManager.
     */
    public static void injectResourceManager(SplitOrderPresenter crashReporting, ResourceManager resourceManager) {
        crashReporting.resourceManager = resourceManager;
    }

    public static void injectUseCase(SplitOrderPresenter crashReporting, SplitOrderUseCase2 useCase) {
        crashReporting.useCase = useCase;
    }
}
