/*
 * Fills the resources field of an already built GiftInfoPresenter with a ResourceManager taken
 * from a Provider, so the dependency arrives after construction rather than through the
 * constructor.
 */
package ru.evnovel.guestapp.presentation.presenter.stamps;

import dagger.MembersInjector;

import app.resources2.ResourceManager;

import javax.inject.Provider;

public final class GiftInfoPresenter_MembersInjector implements MembersInjector<GiftInfoPresenter> {
  private final Provider<ResourceManager> resourcesProvider;

  public GiftInfoPresenter_MembersInjector(Provider<ResourceManager> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  public static MembersInjector<GiftInfoPresenter> create(
      Provider<ResourceManager> resourcesProvider) {
    return new GiftInfoPresenter_MembersInjector(resourcesProvider);
  }

  @Override
  public void injectMembers(GiftInfoPresenter instance) {
    // A fresh get() runs on each injection, so whether presenters share one ResourceManager
    // depends on how the Provider is scoped.
    injectResources(instance, resourcesProvider.get());
  }

  public static void injectResources(GiftInfoPresenter instance, ResourceManager resources) {
    instance.resources = resources;
  }
}
