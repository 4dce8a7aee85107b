/*
 * Gives a PromocodeCampaignsPresenter its campaigns use case, resource manager and crash reporter.
 * Three providers are stored at construction, and each injectMembers call takes one value from
 * each of them in a fixed order, handing it to a static method that writes the matching field.
 * Those static methods have no state and can be called by any code in reach, so a single field can
 * be replaced without touching the other two.
 */
package ru.evnovel.guestapp.presentation.presenter.promocode;

import com.redmadrobot.evnovel.model.analytics.CrashReporter;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.resources2.ResourceManager;

import ru.evnovel.guestapp.usecase.promocode.PromocodeCampaignsUseCase;

public final class PromocodeCampaignsPresenter_MembersInjector implements MembersInjector<PromocodeCampaignsPresenter> {
  private final Provider<PromocodeCampaignsUseCase> promocodeCampaignsUseCaseProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  public PromocodeCampaignsPresenter_MembersInjector(
      Provider<PromocodeCampaignsUseCase> promocodeCampaignsUseCaseProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<CrashReporter> crashReporterProvider) {
    // No value is fetched here, so a provider bound to a costly or scoped object is only resolved
    // once a presenter is actually injected.
    this.promocodeCampaignsUseCaseProvider = promocodeCampaignsUseCaseProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  public static MembersInjector<PromocodeCampaignsPresenter> create(
      Provider<PromocodeCampaignsUseCase> promocodeCampaignsUseCaseProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<CrashReporter> crashReporterProvider) {
    return new PromocodeCampaignsPresenter_MembersInjector(
        promocodeCampaignsUseCaseProvider, resourceManagerProvider, crashReporterProvider);
  }

  @Override
  public void injectMembers(PromocodeCampaignsPresenter instance) {
    // The use case is written first; if a later provider throws, the presenter keeps the use case
    // but lacks the resource manager or crash reporter.
    injectPromocodeCampaignsUseCase(instance, promocodeCampaignsUseCaseProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
    injectCrashReporter(instance, crashReporterProvider.get());
  }

  public static void injectPromocodeCampaignsUseCase(
      PromocodeCampaignsPresenter instance,
      PromocodeCampaignsUseCase promocodeCampaignsUseCase) {
    instance.promocodeCampaignsUseCase = promocodeCampaignsUseCase;
  }

  public static void injectResourceManager(
      PromocodeCampaignsPresenter instance, ResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }

  public static void injectCrashReporter(
      PromocodeCampaignsPresenter instance, CrashReporter crashReporter) {
    // Writes directly to the field, which therefore has to be visible from this package; a second
    // call simply overwrites the earlier value.
    instance.crashReporter = crashReporter;
  }
}
