package app.di3;

import app.analytics.AnalyticsTracker;
import app.analytics.DurationTracker;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies the DurationTracker, despite the class name, by wrapping the AnalyticsTracker through
 * module.provideAnalyticsTracker.
 */
public final class BasketStoreFactory implements Provider<DurationTracker> {
  private final AppModule module;

  private final Provider<AnalyticsTracker> basket;

  public BasketStoreFactory(AppModule module, Provider<AnalyticsTracker> basket) {
    this.module = module;
    this.basket = basket;
  }

  public static BasketStoreFactory create(AppModule module, Provider<AnalyticsTracker> basket) {
    return new BasketStoreFactory(module, basket);
  }

  public static DurationTracker provideBasketStore(AppModule module, AnalyticsTracker basket) {
    // The only input is the AnalyticsTracker, so this shares the tracker's dependency chain.
    return Preconditions.checkNotNullFromProvides(module.provideAnalyticsTracker(basket));
  }

  @Override
  public DurationTracker get() {
    // Each call resolves the tracker provider again.
    return provideBasketStore(module, basket.get());
  }
}
