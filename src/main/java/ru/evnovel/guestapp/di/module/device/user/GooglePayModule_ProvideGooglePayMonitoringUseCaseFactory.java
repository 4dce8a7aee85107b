/*
 * Supplies a GooglePayMonitoringUseCase whose only input is a DurationTracker. The tracker is
 * obtained from a provider when get() runs and passed to
 * GooglePayModule.provideGooglePayMonitoringUseCase.
 */
package ru.evnovel.guestapp.di.module.device.user;

import app.analytics.DurationTracker;

import javax.inject.Provider;

import app.di.providers.ProviderUtils;

import ru.evnovel.guestapp.usecase.user.payment.google_pay.GooglePayMonitoringUseCase;

public final class GooglePayModule_ProvideGooglePayMonitoringUseCaseFactory implements Provider<GooglePayMonitoringUseCase> {
  private final GooglePayModule module;

  private final Provider<DurationTracker> eventDurationTrackerProvider;

  public GooglePayModule_ProvideGooglePayMonitoringUseCaseFactory(GooglePayModule module,
      Provider<DurationTracker> eventDurationTrackerProvider) {
    this.module = module;
    this.eventDurationTrackerProvider = eventDurationTrackerProvider;
  }

  public static GooglePayModule_ProvideGooglePayMonitoringUseCaseFactory create(
      GooglePayModule module, Provider<DurationTracker> eventDurationTrackerProvider) {
    return new GooglePayModule_ProvideGooglePayMonitoringUseCaseFactory(module, eventDurationTrackerProvider);
  }

  /**
   * Usable without a factory when a DurationTracker is already in hand. The module's result is
   * passed through ProviderUtils.requireNonNullObject.
   */
  public static GooglePayMonitoringUseCase provideGooglePayMonitoringUseCase(GooglePayModule instance,
      DurationTracker eventDurationTracker) {
    return ProviderUtils.requireNonNullObject(instance.provideGooglePayMonitoringUseCase(eventDurationTracker));
  }

  @Override
  public GooglePayMonitoringUseCase get() {
    // Nothing is cached here, so each call reaches the module method again with a freshly resolved
    // tracker.
    return provideGooglePayMonitoringUseCase(module, eventDurationTrackerProvider.get());
  }
}
