package app.di4;

import app.analytics.AnalyticsTracker;
import app.data2.PaymentMethodsApi;
import app.data2.UserProfileApi;
import app.profile.viewmodel.ProfileViewModel;
import app.resources2.ResourceManager;
import im.a_2;
import mk.e_2;
import ru.evnovel.guestapp.repository.promocode.PromocodeCampaignsRepository;

/**
 * Builds a ProfileViewModel through PaymentProfileModule.providePromocodeUseCase. The field names
 * (feedProvider, localCacheProvider, dataSourceProvider) do not describe the types they hold.
 * Check the generic type before rewiring any of them.
 */
public final class PromoFeedFactory implements a_2 {
  private final PaymentProfileModule module;

  private final a_2<UserProfileApi> feedProvider;

  private final a_2<ResourceManager> localCacheProvider;

  private final a_2<PaymentMethodsApi> dataSourceProvider;

  private final a_2<PromocodeCampaignsRepository> repositoryProvider;

  private final a_2<AnalyticsTracker> analyticsProvider;

  public PromoFeedFactory(
      PaymentProfileModule module,
      a_2<UserProfileApi> feedProvider,
      a_2<ResourceManager> localCacheProvider,
      a_2<PaymentMethodsApi> dataSourceProvider,
      a_2<PromocodeCampaignsRepository> repositoryProvider,
      a_2<AnalyticsTracker> analyticsProvider) {
    this.module = module;
    this.feedProvider = feedProvider;
    this.localCacheProvider = localCacheProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * The five providers are read once per call, in argument order, and the module is asked again
   * each time. This class keeps no instance between calls.
   */
  @Override
  public ProfileViewModel get() {
    return e_2.d(
        module.providePromocodeUseCase(
            feedProvider.get(),
            localCacheProvider.get(),
            dataSourceProvider.get(),
            repositoryProvider.get(),
            analyticsProvider.get()));
  }

  public static PromoFeedFactory create(
      PaymentProfileModule module,
      a_2<UserProfileApi> feedProvider,
      a_2<ResourceManager> localCacheProvider,
      a_2<PaymentMethodsApi> dataSourceProvider,
      a_2<PromocodeCampaignsRepository> repositoryProvider,
      a_2<AnalyticsTracker> analyticsProvider) {
    return new PromoFeedFactory(
        module,
        feedProvider,
        localCacheProvider,
        dataSourceProvider,
        repositoryProvider,
        analyticsProvider);
  }

  /** Proxies {@link PaymentProfileModule#providePromocodeUseCase}. */
  public static ProfileViewModel providePromoFeed(
      PaymentProfileModule instance,
      UserProfileApi manager,
      ResourceManager resources,
      PaymentMethodsApi repository,
      PromocodeCampaignsRepository offersRepository,
      AnalyticsTracker analyticsTracker) {
    // Must pass the same five values in the same order as get(). The two paths are expected to
    // build the same kind of object.
    return e_2.d(
        instance.providePromocodeUseCase(
            manager, resources, repository, offersRepository, analyticsTracker));
  }
}
