/*
 * Sets the search use case, analytics tracker and permission provider on a TagGroupsPresenter,
 * each taken from its own provider when injectMembers runs. The injector itself holds only the
 * three providers and keeps no per-presenter state, so one instance can inject any number of
 * presenters in turn. Each static setter performs a single field assignment, and the three may be
 * called in any order.
 */
package ru.evnovel.guestapp.presentation.presenter.search;

import app.analytics.AnalyticsTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

import location2.PermissionProvider;

import ru.evnovel.guestapp.usecase.search.SearchUseCase;

public final class TagGroupsPresenter_MembersInjector implements MembersInjector<TagGroupsPresenter> {
  private final Provider<SearchUseCase> searchUseCaseProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  /**
   * The stored type is PermissionProvider, while the field it fills is named permissionsManager,
   * so the names do not match one to one.
   */
  private final Provider<PermissionProvider> permissionsManagerProvider;

  public TagGroupsPresenter_MembersInjector(
      Provider<SearchUseCase> searchUseCaseProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<PermissionProvider> permissionsManagerProvider) {
    this.searchUseCaseProvider = searchUseCaseProvider;
    this.analyticsProvider = analyticsProvider;
    this.permissionsManagerProvider = permissionsManagerProvider;
  }

  public static MembersInjector<TagGroupsPresenter> create(
      Provider<SearchUseCase> searchUseCaseProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<PermissionProvider> permissionsManagerProvider) {
    return new TagGroupsPresenter_MembersInjector(
        searchUseCaseProvider, analyticsProvider, permissionsManagerProvider);
  }

  @Override
  public void injectMembers(TagGroupsPresenter instance) {
    injectSearchUseCase(instance, searchUseCaseProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    // Runs last, so an exception from the permission provider leaves searchUseCase and analytics
    // already set.
    injectPermissionsManager(instance, permissionsManagerProvider.get());
  }

  public static void injectSearchUseCase(
      TagGroupsPresenter instance, SearchUseCase searchUseCase) {
    instance.searchUseCase = searchUseCase;
  }

  public static void injectAnalytics(
      TagGroupsPresenter instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  /**
   * A plain assignment with no checks; null is stored as given and repeated calls overwrite the
   * field.
   */
  public static void injectPermissionsManager(
      TagGroupsPresenter instance,
      PermissionProvider permissionsManager) {
    instance.permissionsManager = permissionsManager;
  }
}
