/*
 * Builds GiftGroupPresenter objects on request. Each get call resolves the screen data and then
 * the resource manager from their providers. Both values go to the presenter's constructor through
 * newInstance. newInstance can also be called directly with ready-made values, which skips the
 * providers entirely.
 */
package ru.evnovel.guestapp.ui.activity.stamps.gift;

import javax.inject.Provider;

import app.resources2.ResourceManager;

public final class GiftGroupPresenter_Factory implements Provider<GiftGroupPresenter> {
  private final Provider<GiftGroupScreenData> giftGroupScreenDataProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  public GiftGroupPresenter_Factory(Provider<GiftGroupScreenData> giftGroupScreenDataProvider,
      Provider<ResourceManager> resourceManagerProvider) {
    this.giftGroupScreenDataProvider = giftGroupScreenDataProvider;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public GiftGroupPresenter get() {
    // Nothing is cached here, so every call constructs a new presenter. Whether its arguments are
    // shared is up to the providers.
    return newInstance(giftGroupScreenDataProvider.get(), resourceManagerProvider.get());
  }

  public static GiftGroupPresenter_Factory create(
      Provider<GiftGroupScreenData> giftGroupScreenDataProvider,
      Provider<ResourceManager> resourceManagerProvider) {
    return new GiftGroupPresenter_Factory(giftGroupScreenDataProvider, resourceManagerProvider);
  }

  public static GiftGroupPresenter newInstance(GiftGroupScreenData giftGroupScreenData,
      ResourceManager resourceManager) {
    return new GiftGroupPresenter(giftGroupScreenData, resourceManager);
  }
}
