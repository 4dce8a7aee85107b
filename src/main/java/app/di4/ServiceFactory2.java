package app.di4;

import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.evnovel.network.ApiHolder;

import account.UserSession;
import app.analytics.AnalyticsTracker;
import app.data2.PaymentApi;
import app.resources2.ResourceManager;
import im.a_2;
import mk.e_2;

/** Фабрика, предоставляющая PaymentApi из OrderModule. */
public final class ServiceFactory2 implements a_2<PaymentApi> {
  
  /**
   * The ApiHolder provider is stored as localApiHolderProvider; it is the same ApiHolder<Api> type
   * the other factories take.
   */
  public ServiceFactory2(OrderModule module, a_2<ResourceManager> resourceManagerProvider,
      a_2<ApiHolder<Api>> localApiHolderProvider, a_2<UserSession> userSessionProvider,
      a_2<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.resourceManagerProvider = resourceManagerProvider;
    this.localApiHolderProvider = localApiHolderProvider;
    this.userSessionProvider = userSessionProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }
  
  public static ServiceFactory2 create(OrderModule module, a_2<ResourceManager> resourceManagerProvider,
      a_2<ApiHolder<Api>> localApiHolderProvider, a_2<UserSession> userSessionProvider,
      a_2<AnalyticsTracker> analyticsTrackerProvider) {
    return new ServiceFactory2(module, resourceManagerProvider, localApiHolderProvider, userSessionProvider, analyticsTrackerProvider);
  }
  
  /**
   * Builds PaymentApi through module.provideOrderRepository. Arguments follow that method's order:
   * ResourceManager, ApiHolder, UserSession, AnalyticsTracker. The result passes through e_2.d
   * first.
   */
  public static PaymentApi provideService(OrderModule module, ResourceManager resourceManager,
      ApiHolder<Api> localApiHolder, UserSession userSession,
      AnalyticsTracker analyticsTracker) {
    return e_2.d(module.provideOrderRepository(resourceManager, localApiHolder, userSession, analyticsTracker));
  }
  
  @Override
  public PaymentApi get() {
    // All four providers are queried on each call, so a new build through the module happens every
    // time.
    return provideService(module, resourceManagerProvider.get(), localApiHolderProvider.get(), userSessionProvider.get(), analyticsTrackerProvider.get());
  }
  
  private final OrderModule module;
  
  private final a_2<ResourceManager> resourceManagerProvider;
  
  private final a_2<ApiHolder<Api>> localApiHolderProvider;
  
  private final a_2<UserSession> userSessionProvider;
  
  private final a_2<AnalyticsTracker> analyticsTrackerProvider;
}
