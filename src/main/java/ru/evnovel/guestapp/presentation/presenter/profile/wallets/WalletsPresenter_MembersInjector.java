/*
 * Fills the three dependency fields of a WalletsPresenter (wallet list use case, resource manager,
 * analytics tracker) by pulling one value from each stored javax.inject.Provider and writing it
 * straight into the presenter's field. The presenter is built elsewhere, and injectMembers must
 * run on it before it reads those fields. The public static inject methods let other code set one
 * field without an injector instance.
 */
package ru.evnovel.guestapp.presentation.presenter.profile.wallets;

import app.analytics.AnalyticsTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.resources2.ResourceManager;

import ru.evnovel.guestapp.usecase.user.wallets.WalletsListUseCase;

public final class WalletsPresenter_MembersInjector implements MembersInjector<WalletsPresenter> {
  private final Provider<WalletsListUseCase> walletsListUseCaseProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public WalletsPresenter_MembersInjector(
      Provider<WalletsListUseCase> walletsListUseCaseProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.walletsListUseCaseProvider = walletsListUseCaseProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<WalletsPresenter> create(
      Provider<WalletsListUseCase> walletsListUseCaseProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new WalletsPresenter_MembersInjector(
        walletsListUseCaseProvider, resourceManagerProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(WalletsPresenter instance) {
    // Each injectMembers call asks every provider anew, so two presenters injected by one injector
    // get whatever the provider hands out at that moment, whether a shared object or a fresh one.
    injectWalletsListUseCase(instance, walletsListUseCaseProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectWalletsListUseCase(
      WalletsPresenter instance, WalletsListUseCase walletsListUseCase) {
    // A plain field write, so walletsListUseCase must not be private in WalletsPresenter; a null
    // instance throws NullPointerException here, after the provider was already queried.
    instance.walletsListUseCase = walletsListUseCase;
  }

  public static void injectResourceManager(
      WalletsPresenter instance, ResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }

  public static void injectAnalytics(
      WalletsPresenter instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
