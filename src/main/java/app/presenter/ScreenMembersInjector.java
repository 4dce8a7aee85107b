package app.presenter;

import account.FeatureFlags;
import app.location.LocationUseCase;
import app.organization3.OrganizationLocator;
import injection.Injector;
import location2.PermissionProvider;

/**
 * Sets presenter fields directly; each method assigns exactly one dependency.
 */
public final class ScreenMembersInjector implements Injector<NearestOrganizationInfoPresenter> {

	   /**
	    * The parameter name does not match its type; the value goes to appConfigManager.
	    */
	   public static void injectRepository(NearestOrganizationInfoPresenter target, FeatureFlags repository) {
	      target.appConfigManager = repository;
	   }

	   public static void injectLocator(NearestOrganizationInfoPresenter target, LocationUseCase locator) {
	      target.locationUseCase = locator;
	   }

	   /**
	    * Despite the parameter name, this fills nearestOrganizationInfoUseCase.
	    */
	   public static void injectTracker(NearestOrganizationInfoPresenter target, OrganizationLocator tracker) {
	      target.nearestOrganizationInfoUseCase = tracker;
	   }

	   /**
	    * Despite the parameter name, this fills permissionsManager.
	    */
	   public static void injectConfig(NearestOrganizationInfoPresenter target, PermissionProvider config) {
	      target.permissionsManager = config;
	   }
}
