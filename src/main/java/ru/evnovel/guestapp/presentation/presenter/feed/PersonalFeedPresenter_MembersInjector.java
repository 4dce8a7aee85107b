/*
 * Supplies seven dependencies to a PersonalFeedPresenter that is already built, through Dagger's
 * MembersInjector interface: the feed use case, a permission provider, persistent storage, an
 * analytics tracker, an Android Context, a resource manager and a crash reporter. The injector
 * holds one Provider per dependency, given to the constructor or create in a fixed parameter
 * order. injectMembers resolves the providers one by one and passes each value to a static setter
 * that assigns the matching field on the presenter, so those fields must be writable from this
 * package.
 */
package ru.evnovel.guestapp.presentation.presenter.feed;

import android.content.Context;

import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;

import javax.inject.Provider;

import dagger.MembersInjector;

import location2.PermissionProvider;

import ru.evnovel.guestapp.usecase.feed.PersonalFeedUseCase;

import app.analytics.AnalyticsTracker;

import app.resources2.ResourceManager;

public final class PersonalFeedPresenter_MembersInjector implements MembersInjector<PersonalFeedPresenter> {
  private final Provider<PersonalFeedUseCase> personalFeedUseCaseProvider;

  /**
   * Holds a Provider of PermissionProvider. The presenter field it fills, and its setter, use the
   * name permissionsManager.
   */
  private final Provider<PermissionProvider> permissionsManagerProvider;

  private final Provider<PersistentStorage> persistentStorageProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  public PersonalFeedPresenter_MembersInjector(
      Provider<PersonalFeedUseCase> personalFeedUseCaseProvider,
      Provider<PermissionProvider> permissionsManagerProvider,
      Provider<PersistentStorage> persistentStorageProvider,
      Provider<AnalyticsTracker> analyticsProvider, Provider<Context> contextProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<CrashReporter> crashReporterProvider) {
    this.personalFeedUseCaseProvider = personalFeedUseCaseProvider;
    this.permissionsManagerProvider = permissionsManagerProvider;
    this.persistentStorageProvider = persistentStorageProvider;
    this.analyticsProvider = analyticsProvider;
    this.contextProvider = contextProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the seven providers in the same order.
   */
  public static MembersInjector<PersonalFeedPresenter> create(
      Provider<PersonalFeedUseCase> personalFeedUseCaseProvider,
      Provider<PermissionProvider> permissionsManagerProvider,
      Provider<PersistentStorage> persistentStorageProvider,
      Provider<AnalyticsTracker> analyticsProvider, Provider<Context> contextProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<CrashReporter> crashReporterProvider) {
    return new PersonalFeedPresenter_MembersInjector(
        personalFeedUseCaseProvider,
        permissionsManagerProvider,
        persistentStorageProvider,
        analyticsProvider,
        contextProvider,
        resourceManagerProvider,
        crashReporterProvider);
  }

  @Override
  public void injectMembers(PersonalFeedPresenter instance) {
    // Makes seven get calls in field order on each call of injectMembers. Repeating injection on
    // one presenter replaces every field, and an exception from any get stops the sequence with
    // the earlier fields already written.
    injectPersonalFeedUseCase(instance, personalFeedUseCaseProvider.get());
    injectPermissionsManager(instance, permissionsManagerProvider.get());
    injectPersistentStorage(instance, persistentStorageProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectContext(instance, contextProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
    injectCrashReporter(instance, crashReporterProvider.get());
  }

  public static void injectPersonalFeedUseCase(
      PersonalFeedPresenter instance,
      PersonalFeedUseCase personalFeedUseCase) {
    instance.personalFeedUseCase = personalFeedUseCase;
  }

  /**
   * Can be called on its own to swap in a different permission provider, such as a stub, without
   * touching the other six fields.
   */
  public static void injectPermissionsManager(
      PersonalFeedPresenter instance,
      PermissionProvider permissionsManager) {
    instance.permissionsManager = permissionsManager;
  }

  public static void injectPersistentStorage(
      PersonalFeedPresenter instance,
      PersistentStorage persistentStorage) {
    instance.persistentStorage = persistentStorage;
  }

  public static void injectAnalytics(
      PersonalFeedPresenter instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  /**
   * Stores whatever Context it is given, with no null check. The presenter keeps that reference
   * for as long as the presenter itself is held.
   */
  public static void injectContext(
      PersonalFeedPresenter instance, Context context) {
    instance.context = context;
  }

  public static void injectResourceManager(
      PersonalFeedPresenter instance, ResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }

  public static void injectCrashReporter(
      PersonalFeedPresenter instance, CrashReporter crashReporter) {
    instance.crashReporter = crashReporter;
  }
}
