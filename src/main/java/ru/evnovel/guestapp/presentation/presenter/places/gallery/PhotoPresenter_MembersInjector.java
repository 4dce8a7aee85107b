/*
 * Injects the single ResourceManager field of a PhotoPresenter. The Provider given to the
 * constructor is read on every injectMembers call, and its value is written through
 * injectResourceManager, which can also be called on its own with a value already at hand.
 */
package ru.evnovel.guestapp.presentation.presenter.places.gallery;

import app.resources2.ResourceManager;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class PhotoPresenter_MembersInjector implements MembersInjector<PhotoPresenter> {
  private final Provider<ResourceManager> resourceManagerProvider;

  public PhotoPresenter_MembersInjector(Provider<ResourceManager> resourceManagerProvider) {
    this.resourceManagerProvider = resourceManagerProvider;
  }

  public static MembersInjector<PhotoPresenter> create(
      Provider<ResourceManager> resourceManagerProvider) {
    return new PhotoPresenter_MembersInjector(resourceManagerProvider);
  }

  /**
   * Overwrites any earlier value, and stores null without a check.
   */
  public static void injectResourceManager(PhotoPresenter instance, ResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }

  @Override
  public void injectMembers(PhotoPresenter instance) {
    injectResourceManager(instance, resourceManagerProvider.get());
  }
}
