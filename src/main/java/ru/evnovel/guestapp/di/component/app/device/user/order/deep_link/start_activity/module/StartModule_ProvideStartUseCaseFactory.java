package ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.start_activity.module;

import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;

import app.data2.InformationApi;
import app.data2.UserSessionApi;

import javax.inject.Provider;

import app.di.providers.ProviderUtils;

import ru.evnovel.guestapp.usecase.user.start.StartUseCase;

public final class StartModule_ProvideStartUseCaseFactory implements Provider<StartUseCase> {
  private final StartModule module;

  private final Provider<PersistentStorage> persistentStorageProvider;

  private final Provider<InformationApi> infoRepositoryProvider;

  private final Provider<UserSessionApi> authRepositoryProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  public StartModule_ProvideStartUseCaseFactory(StartModule module,
      Provider<PersistentStorage> persistentStorageProvider,
      Provider<InformationApi> infoRepositoryProvider,
      Provider<UserSessionApi> authRepositoryProvider,
      Provider<CrashReporter> crashReporterProvider) {
    this.module = module;
    this.persistentStorageProvider = persistentStorageProvider;
    this.infoRepositoryProvider = infoRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  @Override
  public StartUseCase get() {
    // Java evaluates arguments left to right, so the storage, information, session and
    // crash-reporter providers are asked in that order, once each per call. If one of them throws,
    // the later ones and the module are not reached, and no instance is kept here.
    return provideStartUseCase(module, persistentStorageProvider.get(), infoRepositoryProvider.get(), authRepositoryProvider.get(), crashReporterProvider.get());
  }

  public static StartModule_ProvideStartUseCaseFactory create(StartModule module,
      Provider<PersistentStorage> persistentStorageProvider,
      Provider<InformationApi> infoRepositoryProvider,
      Provider<UserSessionApi> authRepositoryProvider,
      Provider<CrashReporter> crashReporterProvider) {
    return new StartModule_ProvideStartUseCaseFactory(module, persistentStorageProvider, infoRepositoryProvider, authRepositoryProvider, crashReporterProvider);
  }

  /**
   * Callers that already hold the four dependencies can use this without a factory instance.
   */
  public static StartUseCase provideStartUseCase(StartModule instance,
      PersistentStorage persistentStorage, InformationApi infoRepository,
      UserSessionApi authRepository, CrashReporter crashReporter) {
    return ProviderUtils.requireNonNullObject(
        instance.provideStartUseCase(persistentStorage, infoRepository, authRepository, crashReporter));
  }
}
