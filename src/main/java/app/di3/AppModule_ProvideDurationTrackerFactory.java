/*
 * Builds a DurationTracker from an AnalyticsTracker that is pulled from a provider on each get and
 * passed to the module's provideDurationTracker. The static method does the module call and the
 * null check, so it can also be used with a tracker the caller already holds.
 */
package app.di3;

import app.analytics.AnalyticsTracker;
import app.analytics.DurationTracker;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies the DurationTracker by wrapping the AnalyticsTracker through
 * module.provideDurationTracker.
 */
public final class AppModule_ProvideDurationTrackerFactory implements Provider<DurationTracker> {
  private final AppModule module;

  /**
   * Provider of the AnalyticsTracker, held under the name basket and never resolved before get.
   */
  private final Provider<AnalyticsTracker> basket;

  public AppModule_ProvideDurationTrackerFactory(AppModule module, Provider<AnalyticsTracker> basket) {
    this.module = module;
    this.basket = basket;
  }

  public static AppModule_ProvideDurationTrackerFactory create(AppModule module, Provider<AnalyticsTracker> basket) {
    return new AppModule_ProvideDurationTrackerFactory(module, basket);
  }

  /**
   * Throws NullPointerException if the module returns null.
   */
  public static DurationTracker provideDurationTracker(AppModule module, AnalyticsTracker basket) {
    // The only input is the AnalyticsTracker, so this shares the tracker's dependency chain.
    return Preconditions.checkNotNullFromProvides(module.provideDurationTracker(basket));
  }

  @Override
  public DurationTracker get() {
    // Each call resolves the tracker provider again.
    return provideDurationTracker(module, basket.get());
  }
}
