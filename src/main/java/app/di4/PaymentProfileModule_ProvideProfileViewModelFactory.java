/*
 * Delivers a ProfileViewModel assembled by PaymentProfileModule.provideProfileViewModel from five
 * dependencies: UserProfileApi, ResourceManager, PaymentMethodsApi, PromocodeCampaignsRepository
 * and AnalyticsTracker. create() and the constructor only capture providers. get() resolves them
 * and calls the module directly, while the static provideProfileViewModel makes the same call for
 * values already in hand. Both paths reject a null module result through checkNotNullFromProvides.
 */
package app.di4;

import app.analytics.AnalyticsTracker;
import app.data2.PaymentMethodsApi;
import app.data2.UserProfileApi;
import app.profile.viewmodel.ProfileViewModel;
import app.resources2.ResourceManager;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import ru.evnovel.guestapp.repository.promocode.PromocodeCampaignsRepository;

/**
 * Builds a ProfileViewModel through PaymentProfileModule.provideProfileViewModel. The field names
 * (feedProvider, localCacheProvider, dataSourceProvider) do not describe the types they hold.
 * Check the generic type before rewiring any of them.
 */
public final class PaymentProfileModule_ProvideProfileViewModelFactory implements Provider {
  private final PaymentProfileModule module;

  /**
   * Provider of the UserProfileApi, the first module argument.
   */
  private final Provider<UserProfileApi> feedProvider;

  /**
   * Provider of the ResourceManager, passed second.
   */
  private final Provider<ResourceManager> localCacheProvider;

  /**
   * Provider of the PaymentMethodsApi, passed third.
   */
  private final Provider<PaymentMethodsApi> dataSourceProvider;

  /**
   * Provider of the PromocodeCampaignsRepository, passed fourth.
   */
  private final Provider<PromocodeCampaignsRepository> repositoryProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  /**
   * Stores each provider unchanged; the parameter order mirrors the module parameter order that
   * get() relies on.
   */
  public PaymentProfileModule_ProvideProfileViewModelFactory(
      PaymentProfileModule module,
      Provider<UserProfileApi> feedProvider,
      Provider<ResourceManager> localCacheProvider,
      Provider<PaymentMethodsApi> dataSourceProvider,
      Provider<PromocodeCampaignsRepository> repositoryProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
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
    // The five get() calls run left to right before the module is invoked, so a failing provider
    // prevents the module call; a null return then triggers NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        module.provideProfileViewModel(
            feedProvider.get(),
            localCacheProvider.get(),
            dataSourceProvider.get(),
            repositoryProvider.get(),
            analyticsProvider.get()));
  }

  /**
   * Returns a new factory on every call; it resolves nothing.
   */
  public static PaymentProfileModule_ProvideProfileViewModelFactory create(
      PaymentProfileModule module,
      Provider<UserProfileApi> feedProvider,
      Provider<ResourceManager> localCacheProvider,
      Provider<PaymentMethodsApi> dataSourceProvider,
      Provider<PromocodeCampaignsRepository> repositoryProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new PaymentProfileModule_ProvideProfileViewModelFactory(
        module,
        feedProvider,
        localCacheProvider,
        dataSourceProvider,
        repositoryProvider,
        analyticsProvider);
  }

  /** Proxies {@link PaymentProfileModule#provideProfileViewModel}. */
  public static ProfileViewModel provideProfileViewModel(
      PaymentProfileModule instance,
      UserProfileApi manager,
      ResourceManager resources,
      PaymentMethodsApi repository,
      PromocodeCampaignsRepository offersRepository,
      AnalyticsTracker analyticsTracker) {
    // Must pass the same five values in the same order as get(). The two paths are expected to
    // build the same kind of object.
    return Preconditions.checkNotNullFromProvides(
        instance.provideProfileViewModel(
            manager, resources, repository, offersRepository, analyticsTracker));
  }
}
