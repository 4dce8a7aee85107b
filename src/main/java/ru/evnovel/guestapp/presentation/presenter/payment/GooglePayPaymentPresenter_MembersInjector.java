/*
 * Sets the use case and resource manager fields of an existing GooglePayPaymentPresenter through
 * Dagger's MembersInjector. The two Providers kept by the constructor are each read once per
 * injectMembers call. Their values then go through the static inject methods into the presenter's
 * fields.
 */
package ru.evnovel.guestapp.presentation.presenter.payment;

import app.resources2.ResourceManager;

import javax.inject.Provider;

import dagger.MembersInjector;

import ru.evnovel.guestapp.usecase.user.payment.google_pay.GooglePayPaymentUseCase;

public final class GooglePayPaymentPresenter_MembersInjector implements MembersInjector<GooglePayPaymentPresenter> {
  private final Provider<GooglePayPaymentUseCase> useCaseProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  public GooglePayPaymentPresenter_MembersInjector(Provider<GooglePayPaymentUseCase> useCaseProvider,
      Provider<ResourceManager> resourceManagerProvider) {
    this.useCaseProvider = useCaseProvider;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  public static MembersInjector<GooglePayPaymentPresenter> create(
      Provider<GooglePayPaymentUseCase> useCaseProvider,
      Provider<ResourceManager> resourceManagerProvider) {
    return new GooglePayPaymentPresenter_MembersInjector(useCaseProvider, resourceManagerProvider);
  }

  /**
   * This is a plain field assignment, so the presenter field must be visible from this package. A
   * null argument is stored without a check.
   */
  public static void injectResourceManager(GooglePayPaymentPresenter instance,
      ResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }

  public static void injectUseCase(GooglePayPaymentPresenter instance,
      GooglePayPaymentUseCase useCase) {
    instance.useCase = useCase;
  }

  @Override
  public void injectMembers(GooglePayPaymentPresenter instance) {
    // The use case is set before the resource manager. Each call reads the Providers again, so
    // injecting the same presenter twice can replace both fields.
    injectUseCase(instance, useCaseProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
  }
}
