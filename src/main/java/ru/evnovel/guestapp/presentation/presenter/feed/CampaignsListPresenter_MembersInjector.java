/*
 * Fills the three dependency fields of a CampaignsListPresenter that already exists, following
 * Dagger's MembersInjector contract. The constructor or create keeps one Provider per field. Each
 * injectMembers call then asks every Provider for a value and passes it to a static setter, which
 * writes the presenter's field directly.
 */
package ru.evnovel.guestapp.presentation.presenter.feed;

import com.redmadrobot.evnovel.model.analytics.CrashReporter;

import javax.inject.Provider;

import dagger.MembersInjector;

import ru.evnovel.guestapp.usecase.campaign.CampaignsListUseCase;

import app.resources2.ResourceManager;

public final class CampaignsListPresenter_MembersInjector implements MembersInjector<CampaignsListPresenter> {
  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<CampaignsListUseCase> useCaseProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  public CampaignsListPresenter_MembersInjector(Provider<ResourceManager> resourceManagerProvider,
      Provider<CampaignsListUseCase> useCaseProvider,
      Provider<CrashReporter> crashReporterProvider) {
    this.resourceManagerProvider = resourceManagerProvider;
    this.useCaseProvider = useCaseProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  public static MembersInjector<CampaignsListPresenter> create(
      Provider<ResourceManager> resourceManagerProvider,
      Provider<CampaignsListUseCase> useCaseProvider,
      Provider<CrashReporter> crashReporterProvider) {
    return new CampaignsListPresenter_MembersInjector(
        resourceManagerProvider, useCaseProvider, crashReporterProvider);
  }

  @Override
  public void injectMembers(CampaignsListPresenter instance) {
    // Every injectMembers call runs get again on all three providers, so injecting the same
    // presenter twice overwrites each field. If a get throws, the fields set before it keep their
    // new values and the later ones are left untouched.
    injectResourceManager(instance, resourceManagerProvider.get());
    injectUseCase(instance, useCaseProvider.get());
    injectCrashReporter(instance, crashReporterProvider.get());
  }

  /**
   * Static, so a caller can set this one field without any provider. There is no null check, so a
   * null argument is stored as is.
   */
  public static void injectResourceManager(
      CampaignsListPresenter instance, ResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }

  public static void injectUseCase(
      CampaignsListPresenter instance, CampaignsListUseCase useCase) {
    instance.useCase = useCase;
  }

  public static void injectCrashReporter(
      CampaignsListPresenter instance, CrashReporter crashReporter) {
    instance.crashReporter = crashReporter;
  }
}
