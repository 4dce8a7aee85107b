/*
 * Constructs an ActiveVisitsUseCase from a FullOrganizationApi, a VisitApi, a ResourceManager and
 * a CrashReporter via OrganizationVisitModule.provideActiveVisitsUseCase. Its VisitApi input is
 * the type ProfileStoreFactory returns from the same module class. get() resolves all four
 * providers and passes them to the static provideSubscription, which performs the module call.
 */
package app.di4;

import com.redmadrobot.evnovel.model.analytics.CrashReporter;

import milalia.usecase.ActiveVisitsUseCase;
import app.data2.FullOrganizationApi;
import app.data2.VisitApi;
import app.resources2.ResourceManager;
import javax.inject.Provider;
import app.di.providers.ProviderUtils;

public final class SubscriptionFactory implements Provider {
    private final OrganizationVisitModule module;

    private final Provider<FullOrganizationApi> fullOrganizationApiProvider;

    private final Provider<VisitApi> visitApiProvider;

    private final Provider<ResourceManager> resourceManagerProvider;

    private final Provider<CrashReporter> crashReporterProvider;

    /**
     * All four providers are stored without being called, so constructing the factory creates no
     * dependencies; that happens only in get().
     */
    public SubscriptionFactory(OrganizationVisitModule module,
                               Provider<FullOrganizationApi> fullOrganizationApiProvider,
                               Provider<VisitApi> visitApiProvider,
                               Provider<ResourceManager> resourceManagerProvider,
                               Provider<CrashReporter> crashReporterProvider) {
        this.module = module;
        this.fullOrganizationApiProvider = fullOrganizationApiProvider;
        this.visitApiProvider = visitApiProvider;
        this.resourceManagerProvider = resourceManagerProvider;
        this.crashReporterProvider = crashReporterProvider;
    }


    public static SubscriptionFactory create(OrganizationVisitModule module, Provider<FullOrganizationApi> fullOrganizationApiProvider, Provider<VisitApi> visitApiProvider, Provider<ResourceManager> resourceManagerProvider, Provider<CrashReporter> crashReporterProvider) {
        return new SubscriptionFactory(module, fullOrganizationApiProvider, visitApiProvider, resourceManagerProvider, crashReporterProvider);
    }

    /**
     * Parameters reach the module in the order received, and the result comes back through
     * ProviderUtils.requireNonNullObject.
     */
    public static ActiveVisitsUseCase provideSubscription(OrganizationVisitModule module, FullOrganizationApi fullOrganizationApi, VisitApi visitApi, ResourceManager resourceManager, CrashReporter crashReporter) {
        return ProviderUtils.requireNonNullObject(module.provideActiveVisitsUseCase(fullOrganizationApi, visitApi, resourceManager, crashReporter));
    }

    @Override
    public ActiveVisitsUseCase get() {
        // Each call resolves every input anew, left to right, and keeps nothing afterwards, so
        // repeated calls repeat the full module call.
        return provideSubscription(module, fullOrganizationApiProvider.get(), visitApiProvider.get(), resourceManagerProvider.get(), crashReporterProvider.get());
    }

}
