/*
 * Builds an OnboardingUseCase from a PersistentStorage and a FeatureFlags value. get() draws both
 * from its stored providers, storage first, and passes them to
 * OnboardingStateModule.provideOnboardingUseCase. The module result goes through
 * ProviderUtils.requireNonNullObject. Nothing is cached in the factory, so each get() queries both
 * providers and the module again.
 */
package ru.evnovel.guestapp.di.module.device;

import account.FeatureFlags;

import com.redmadrobot.evnovel.model.storage.PersistentStorage;

import javax.inject.Provider;

import app.di.providers.ProviderUtils;

import ru.evnovel.guestapp.usecase.onboarding.OnboardingUseCase;

public final class OnboardingStateModule_ProvideOnboardingUseCaseFactory implements Provider<OnboardingUseCase> {
  private final OnboardingStateModule module;

  private final Provider<PersistentStorage> persistentStorageProvider;

  /**
   * Holds the FeatureFlags provider. Its value becomes the module's second argument, which is
   * named appConfigManager.
   */
  private final Provider<FeatureFlags> appConfigManagerProvider;

  public OnboardingStateModule_ProvideOnboardingUseCaseFactory(OnboardingStateModule module,
      Provider<PersistentStorage> persistentStorageProvider,
      Provider<FeatureFlags> appConfigManagerProvider) {
    this.module = module;
    this.persistentStorageProvider = persistentStorageProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
  }

  public static OnboardingStateModule_ProvideOnboardingUseCaseFactory create(
      OnboardingStateModule module, Provider<PersistentStorage> persistentStorageProvider,
      Provider<FeatureFlags> appConfigManagerProvider) {
    return new OnboardingStateModule_ProvideOnboardingUseCaseFactory(module, persistentStorageProvider, appConfigManagerProvider);
  }

  /**
   * Static form of get() for callers that already have the storage and flags. The argument order
   * must match the module method: storage first, flags second.
   */
  public static OnboardingUseCase provideOnboardingUseCase(OnboardingStateModule instance,
                                                           PersistentStorage persistentStorage,
                                                           FeatureFlags appConfigManager) {
    return ProviderUtils.requireNonNullObject(instance.provideOnboardingUseCase(persistentStorage, appConfigManager));
  }

  @Override
  public OnboardingUseCase get() {
    return provideOnboardingUseCase(module, persistentStorageProvider.get(), appConfigManagerProvider.get());
  }
}
