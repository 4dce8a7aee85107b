/*
 * Supplies a SignAgreementsUseCase that SignAgreementsModule builds from an OnboardingUseCase and
 * an InformationApi. get() resolves the onboarding provider first and the information provider
 * second. It then passes both to the static provideSignAgreementUseCase, whose result goes through
 * ProviderUtils.requireNonNullObject.
 */
package ru.evnovel.guestapp.di.module.device.user;

import javax.inject.Provider;

import app.di.providers.ProviderUtils;

import app.data2.InformationApi;

import ru.evnovel.guestapp.usecase.onboarding.OnboardingUseCase;
import ru.evnovel.guestapp.usecase.start.SignAgreementsUseCase;

public final class SignAgreementsModule_ProvideSignAgreementUseCaseFactory implements Provider<SignAgreementsUseCase> {
  private final SignAgreementsModule module;

  /**
   * One use case feeds another here; this provider is resolved on each get(), not at construction.
   */
  private final Provider<OnboardingUseCase> onboardingUseCaseProvider;

  /**
   * Yields the InformationApi that is passed as the module's second argument.
   */
  private final Provider<InformationApi> infoRepositoryProvider;

  public SignAgreementsModule_ProvideSignAgreementUseCaseFactory(
      SignAgreementsModule module,
      Provider<OnboardingUseCase> onboardingUseCaseProvider,
      Provider<InformationApi> infoRepositoryProvider) {
    this.module = module;
    this.onboardingUseCaseProvider = onboardingUseCaseProvider;
    this.infoRepositoryProvider = infoRepositoryProvider;
  }

  public static SignAgreementsModule_ProvideSignAgreementUseCaseFactory create(
      SignAgreementsModule module,
      Provider<OnboardingUseCase> onboardingUseCaseProvider,
      Provider<InformationApi> infoRepositoryProvider) {
    return new SignAgreementsModule_ProvideSignAgreementUseCaseFactory(
        module, onboardingUseCaseProvider, infoRepositoryProvider);
  }

  /**
   * Takes values that are already resolved, so a caller holding instances can build the use case
   * without a factory object; a null module instance fails with a NullPointerException.
   */
  public static SignAgreementsUseCase provideSignAgreementUseCase(
      SignAgreementsModule instance, OnboardingUseCase ouc, InformationApi infoRepository) {
    return ProviderUtils.requireNonNullObject(
        instance.provideSignAgreementUseCase(ouc, infoRepository));
  }

  @Override
  public SignAgreementsUseCase get() {
    return provideSignAgreementUseCase(
        module, onboardingUseCaseProvider.get(), infoRepositoryProvider.get());
  }
}
