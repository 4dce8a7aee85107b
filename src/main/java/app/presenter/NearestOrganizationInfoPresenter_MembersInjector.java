/*
 * Assigns four dependencies to a NearestOrganizationInfoPresenter that already exists.
 * injectMembers pulls one value from each provider in a fixed order (feature flags, location, the
 * organization locator, permissions) and hands each to a static setter that writes a
 * package-visible field. The static setters can also be called on their own, without an injector
 * instance.
 */
package app.presenter;

import account.FeatureFlags;
import app.location.LocationUseCase;
import app.organization3.OrganizationLocator;
import dagger.MembersInjector;
import javax.inject.Provider;
import location2.PermissionProvider;

/**
 * Sets presenter fields directly; each method assigns exactly one dependency.
 */
public final class NearestOrganizationInfoPresenter_MembersInjector implements MembersInjector<NearestOrganizationInfoPresenter> {
    /**
     * Provider names do not follow their targets: repositoryProvider feeds appConfigManager,
     * locatorProvider feeds locationUseCase, trackerProvider feeds nearestOrganizationInfoUseCase
     * and configProvider feeds permissionsManager.
     */
    private final Provider<FeatureFlags> repositoryProvider;
    private final Provider<LocationUseCase> locatorProvider;
    private final Provider<OrganizationLocator> trackerProvider;
    private final Provider<PermissionProvider> configProvider;

    /**
     * Arguments are positional, but all four types differ, so swapping two of them fails to
     * compile rather than wiring the wrong dependency.
     */
    public NearestOrganizationInfoPresenter_MembersInjector(Provider<FeatureFlags> repositoryProvider, Provider<LocationUseCase> locatorProvider, Provider<OrganizationLocator> trackerProvider, Provider<PermissionProvider> configProvider) {
        this.repositoryProvider = repositoryProvider;
        this.locatorProvider = locatorProvider;
        this.trackerProvider = trackerProvider;
        this.configProvider = configProvider;
    }

    public static MembersInjector<NearestOrganizationInfoPresenter> create(Provider<FeatureFlags> repositoryProvider, Provider<LocationUseCase> locatorProvider, Provider<OrganizationLocator> trackerProvider, Provider<PermissionProvider> configProvider) {
        return new NearestOrganizationInfoPresenter_MembersInjector(repositoryProvider, locatorProvider, trackerProvider, configProvider);
    }

    @Override
    public void injectMembers(NearestOrganizationInfoPresenter instance) {
        // Each get() runs right before its assignment; if one provider throws, the fields after it
        // keep their previous values.
        injectAppConfigManager(instance, repositoryProvider.get());
        injectLocationUseCase(instance, locatorProvider.get());
        injectNearestOrganizationInfoUseCase(instance, trackerProvider.get());
        injectPermissionsManager(instance, configProvider.get());
    }


	   /**
	    * The parameter name does not match its type; the value goes to appConfigManager.
	    */
	   public static void injectAppConfigManager(NearestOrganizationInfoPresenter target, FeatureFlags repository) {
	      target.appConfigManager = repository;
	   }

	   /**
	    * Stores the LocationUseCase as given, replacing any earlier value.
	    */
	   public static void injectLocationUseCase(NearestOrganizationInfoPresenter target, LocationUseCase locator) {
	      target.locationUseCase = locator;
	   }

	   /**
	    * Despite the parameter name, this fills nearestOrganizationInfoUseCase.
	    */
	   public static void injectNearestOrganizationInfoUseCase(NearestOrganizationInfoPresenter target, OrganizationLocator tracker) {
	      target.nearestOrganizationInfoUseCase = tracker;
	   }

	   /**
	    * Despite the parameter name, this fills permissionsManager.
	    */
	   public static void injectPermissionsManager(NearestOrganizationInfoPresenter target, PermissionProvider config) {
	      target.permissionsManager = config;
	   }
}
