/*
 * Sets three fields of an existing WebOrderPresenter: the web order use case, the resource manager
 * and the crash reporter. injectMembers pulls one value from each stored Provider and hands it to
 * a matching static setter, so a presenter built elsewhere receives its dependencies after
 * construction.
 */
package ru.evnovel.guestapp.presentation.presenter.weborder;

import com.redmadrobot.evnovel.model.analytics.CrashReporter;

import dagger.MembersInjector;

import ru.evnovel.guestapp.usecase.user.web_order.WebOrderUseCase;

import app.resources2.ResourceManager;

import javax.inject.Provider;

public final class WebOrderPresenter_MembersInjector implements MembersInjector<WebOrderPresenter> {
  private final Provider<WebOrderUseCase> webOrderUseCaseProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  public WebOrderPresenter_MembersInjector(Provider<WebOrderUseCase> webOrderUseCaseProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<CrashReporter> crashReporterProvider) {
    this.webOrderUseCaseProvider = webOrderUseCaseProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  public static MembersInjector<WebOrderPresenter> create(
      Provider<WebOrderUseCase> webOrderUseCaseProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<CrashReporter> crashReporterProvider) {
    return new WebOrderPresenter_MembersInjector(webOrderUseCaseProvider, resourceManagerProvider, crashReporterProvider);
  }

  @Override
  public void injectMembers(WebOrderPresenter instance) {
    // Fields are set in this order: use case, resource manager, crash reporter; if a later
    // Provider throws, the earlier fields are already assigned and the presenter is left partly
    // injected.
    injectWebOrderUseCase(instance, webOrderUseCaseProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
    injectCrashReporter(instance, crashReporterProvider.get());
  }

  /**
   * Each static setter writes the field directly, so the field must be visible from this package
   * and not private.
   */
  public static void injectWebOrderUseCase(WebOrderPresenter instance,
      WebOrderUseCase webOrderUseCase) {
    instance.webOrderUseCase = webOrderUseCase;
  }

  public static void injectResourceManager(WebOrderPresenter instance,
      ResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }

  public static void injectCrashReporter(WebOrderPresenter instance,
      CrashReporter crashReporter) {
    instance.crashReporter = crashReporter;
  }
}
