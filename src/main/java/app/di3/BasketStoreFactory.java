package app.di3;

import app.analytics.AnalyticsTracker;
import app.analytics.DurationTracker;
import im.a_2;
import mk.e_2;

/**
 * Supplies the DurationTracker, despite the class name, by wrapping the AnalyticsTracker through
 * module.provideAnalyticsTracker.
 */
public final class BasketStoreFactory implements a_2<DurationTracker> {
  private final AppModule module;

  private final a_2<AnalyticsTracker> basket;

  public BasketStoreFactory(AppModule module, a_2<AnalyticsTracker> basket) {
    this.module = module;
    this.basket = basket;
  }

  public static BasketStoreFactory create(AppModule module, a_2<AnalyticsTracker> basket) {
    return new BasketStoreFactory(module, basket);
  }

  public static DurationTracker provideBasketStore(AppModule module, AnalyticsTracker basket) {
    // The only input is the AnalyticsTracker, so this shares the tracker's dependency chain.
    return e_2.d(module.provideAnalyticsTracker(basket));
  }

  @Override
  public DurationTracker get() {
    // Each call resolves the tracker provider again.
    return provideBasketStore(module, basket.get());
  }
}
