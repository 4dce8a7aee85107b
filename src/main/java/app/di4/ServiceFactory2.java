/*
 * Supplies a PaymentApi: the object stores OrderModule and providers for ResourceManager,
 * ApiHolder<Api>, UserSession and AnalyticsTracker. Each get() resolves all four and passes them
 * to the static provideService, which asks the module and rejects a null result. PaymentApi is a
 * dependency type taken by ChequeFactory, GooglePayScreenFactory, PreChequeFactory and
 * ReceiptFactory.
 */
package app.di4;

import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;

import account.UserSession;
import app.analytics.AnalyticsTracker;
import app.data2.PaymentApi;
import app.resources2.ResourceManager;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/** Фабрика, предоставляющая PaymentApi из OrderModule. */
public final class ServiceFactory2 implements Provider<PaymentApi> {
  
  /**
   * localApiHolderProvider has the same Provider<ApiHolder<Api>> type that ApiClientFactory uses
   * for its own module call. No provider is called until get().
   */
  public ServiceFactory2(OrderModule module, Provider<ResourceManager> resourceManagerProvider,
      Provider<ApiHolder<Api>> localApiHolderProvider, Provider<UserSession> userSessionProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.resourceManagerProvider = resourceManagerProvider;
    this.localApiHolderProvider = localApiHolderProvider;
    this.userSessionProvider = userSessionProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }
  
  public static ServiceFactory2 create(OrderModule module, Provider<ResourceManager> resourceManagerProvider,
      Provider<ApiHolder<Api>> localApiHolderProvider, Provider<UserSession> userSessionProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new ServiceFactory2(module, resourceManagerProvider, localApiHolderProvider, userSessionProvider, analyticsTrackerProvider);
  }
  
  /**
   * Builds PaymentApi through module.providePaymentApi. Arguments follow that method's order:
   * ResourceManager, ApiHolder, UserSession, AnalyticsTracker. The result passes through Preconditions.checkNotNullFromProvides
   * first.
   */
  public static PaymentApi provideService(OrderModule module, ResourceManager resourceManager,
      ApiHolder<Api> localApiHolder, UserSession userSession,
      AnalyticsTracker analyticsTracker) {
    return Preconditions.checkNotNullFromProvides(module.providePaymentApi(resourceManager, localApiHolder, userSession, analyticsTracker));
  }
  
  @Override
  public PaymentApi get() {
    // Providers are called left to right, starting with ResourceManager. Nothing is cached, so
    // each get() asks the module for a PaymentApi again.
    return provideService(module, resourceManagerProvider.get(), localApiHolderProvider.get(), userSessionProvider.get(), analyticsTrackerProvider.get());
  }
  
  /**
   * All fields are final and assigned only in the constructor.
   */
  private final OrderModule module;
  
  private final Provider<ResourceManager> resourceManagerProvider;
  
  private final Provider<ApiHolder<Api>> localApiHolderProvider;
  
  private final Provider<UserSession> userSessionProvider;
  
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;
}
