/*
 * Fills four fields of a CheckInRpkPresenter from Dagger providers: a payment-code provider,
 * resources, feature flags and an analytics tracker. The injector only holds the providers.
 * injectMembers fetches each value once and routes it through a static setter that writes the
 * presenter field directly. The static setters can also be used without an injector to set a
 * single field.
 */
package ru.evnovel.guestapp.presentation.presenter.checkin;

import app.analytics.AnalyticsTracker;

import account.FeatureFlags;

import app.payment3.PaymentCodeProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

import app.resources2.ResourceManager;

public final class CheckInRpkPresenter_MembersInjector implements MembersInjector<CheckInRpkPresenter> {
  /**
   * Named after the presenter field generateRpkUseCase, but supplies a PaymentCodeProvider.
   */
  private final Provider<PaymentCodeProvider> generateRpkUseCaseProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  /**
   * Supplies FeatureFlags to the field appConfigManager.
   */
  private final Provider<FeatureFlags> appConfigManagerProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public CheckInRpkPresenter_MembersInjector(
      Provider<PaymentCodeProvider> generateRpkUseCaseProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<FeatureFlags> appConfigManagerProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.generateRpkUseCaseProvider = generateRpkUseCaseProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<CheckInRpkPresenter> create(
      Provider<PaymentCodeProvider> generateRpkUseCaseProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<FeatureFlags> appConfigManagerProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new CheckInRpkPresenter_MembersInjector(generateRpkUseCaseProvider, resourceManagerProvider, appConfigManagerProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(CheckInRpkPresenter instance) {
    // Fields are set in this fixed order, with one get per provider per call; repeating the call
    // replaces all four.
    injectGenerateRpkUseCase(instance, generateRpkUseCaseProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
    injectAppConfigManager(instance, appConfigManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectGenerateRpkUseCase(CheckInRpkPresenter instance,
      PaymentCodeProvider generateRpkUseCase) {
    instance.generateRpkUseCase = generateRpkUseCase;
  }

  public static void injectResourceManager(CheckInRpkPresenter instance,
      ResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }

  /**
   * Assigns without checks, so a null value reaches the presenter unchanged.
   */
  public static void injectAppConfigManager(CheckInRpkPresenter instance,
      FeatureFlags appConfigManager) {
    instance.appConfigManager = appConfigManager;
  }

  /**
   * Overwrites any tracker set by an earlier injection.
   */
  public static void injectAnalytics(CheckInRpkPresenter instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
