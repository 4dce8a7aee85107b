/*
 * Creates the GooglePayOrderPaymentUseCase from a GooglePayOrderPaymentRepository, a
 * ResourceManager and an AnalyticsTracker by delegating to
 * GooglePayModule.provideGooglePayOrderPaymentUseCase. Dependencies are resolved only inside
 * get(), in the order repository, resources, analytics.
 * GooglePayModule_ProvideGooglePayOrderPaymentRepositoryFactory yields the repository type this
 * needs. GooglePayModule_ProvideGooglePayPaymentUseCaseFactory in turn takes this use case type as
 * one of its inputs.
 */
package ru.evnovel.guestapp.di.module.device.user;

import app.analytics.AnalyticsTracker;

import app.resources2.ResourceManager;

import javax.inject.Provider;

import app.di.providers.ProviderUtils;

import ru.evnovel.guestapp.repository.payment.GooglePayOrderPaymentRepository;
import ru.evnovel.guestapp.usecase.user.payment.google_pay.GooglePayOrderPaymentUseCase;

public final class GooglePayModule_ProvideGooglePayOrderPaymentUseCaseFactory implements Provider<GooglePayOrderPaymentUseCase> {
  private final GooglePayModule module;

  /**
   * If this is the order-payment repository factory, each get() here also resolves that factory's
   * ApiHolder and UserSession, and the module is called twice in total.
   */
  private final Provider<GooglePayOrderPaymentRepository> googlePayOrderPaymentRepositoryProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public GooglePayModule_ProvideGooglePayOrderPaymentUseCaseFactory(GooglePayModule module,
      Provider<GooglePayOrderPaymentRepository> googlePayOrderPaymentRepositoryProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.module = module;
    this.googlePayOrderPaymentRepositoryProvider = googlePayOrderPaymentRepositoryProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static GooglePayModule_ProvideGooglePayOrderPaymentUseCaseFactory create(
      GooglePayModule module,
      Provider<GooglePayOrderPaymentRepository> googlePayOrderPaymentRepositoryProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new GooglePayModule_ProvideGooglePayOrderPaymentUseCaseFactory(module, googlePayOrderPaymentRepositoryProvider, resourceManagerProvider, analyticsProvider);
  }

  public static GooglePayOrderPaymentUseCase provideGooglePayOrderPaymentUseCase(
      GooglePayModule instance, GooglePayOrderPaymentRepository googlePayPaymentRepository,
      ResourceManager resourceManager, AnalyticsTracker analytics) {
    // The repository arrives under the name googlePayPaymentRepository but has the order-payment
    // type. The module's result goes through ProviderUtils.requireNonNullObject.
    return ProviderUtils.requireNonNullObject(instance.provideGooglePayOrderPaymentUseCase(googlePayPaymentRepository, resourceManager, analytics));
  }

  @Override
  public GooglePayOrderPaymentUseCase get() {
    // Resolves repository, resources and analytics afresh on every call, and caches nothing.
    return provideGooglePayOrderPaymentUseCase(module, googlePayOrderPaymentRepositoryProvider.get(), resourceManagerProvider.get(), analyticsProvider.get());
  }
}
