/*
 * Builds a PaymentApi from a ResourceManager, the ApiHolder<Api>, the UserSession and an
 * AnalyticsTracker. get() resolves the four providers and calls providePaymentApi on the stored
 * OrderModule. Dagger's Preconditions rejects a null result. The static method is the same call
 * for resolved values, and it is what get() delegates to.
 */
package modules;

import account.UserSession;
import app.analytics.AnalyticsTracker;
import app.data2.PaymentApi;
import app.di4.OrderModule;
import app.resources2.ResourceManager;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the PaymentApi of OrderModule.providePaymentApi, with resourceManager, api,
 * authHolder, analytics from their providers.
 */
public final class OrderModule_ProvidePaymentApiFactory implements Provider<PaymentApi> {
  private final OrderModule module;
  /**
   * The resource manager comes first here, unlike the other API factories in this package, where
   * the ApiHolder provider is the first field.
   */
  private final Provider<ResourceManager> resourceManagerProvider;
  private final Provider<ApiHolder<Api>> apiProvider;
  private final Provider<UserSession> authHolderProvider;
  private final Provider<AnalyticsTracker> analyticsProvider;

  public OrderModule_ProvidePaymentApiFactory(OrderModule module, Provider<ResourceManager> resourceManagerProvider, Provider<ApiHolder<Api>> apiProvider, Provider<UserSession> authHolderProvider, Provider<AnalyticsTracker> analyticsProvider) {
    this.module = module;
    this.resourceManagerProvider = resourceManagerProvider;
    this.apiProvider = apiProvider;
    this.authHolderProvider = authHolderProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static OrderModule_ProvidePaymentApiFactory create(OrderModule module, Provider<ResourceManager> resourceManagerProvider, Provider<ApiHolder<Api>> apiProvider, Provider<UserSession> authHolderProvider, Provider<AnalyticsTracker> analyticsProvider) {
    return new OrderModule_ProvidePaymentApiFactory(module, resourceManagerProvider, apiProvider, authHolderProvider, analyticsProvider);
  }

  public static PaymentApi providePaymentApi(OrderModule instance, ResourceManager resourceManager, ApiHolder<Api> api, UserSession authHolder, AnalyticsTracker analytics) {
    // Arguments go to the module in declared order: resources, API holder, session, analytics. A
    // null return throws a NullPointerException instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.providePaymentApi(resourceManager, api, authHolder, analytics));
  }

  @Override
  public PaymentApi get() {
    // Resolution order follows providePaymentApi's parameters, so the resource provider is asked
    // before the API holder. If resourceManagerProvider throws, no network-side dependency is ever
    // requested.
    return providePaymentApi(module, resourceManagerProvider.get(), apiProvider.get(), authHolderProvider.get(), analyticsProvider.get());
  }
}
