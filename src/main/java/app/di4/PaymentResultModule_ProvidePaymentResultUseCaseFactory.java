/*
 * Builds a PaymentResultUseCase from ready instances. The single static create forwards ten
 * dependencies to PaymentResultModule.providePaymentResultUseCase and rejects a null result. There
 * is no Provider here and the class holds no state.
 */
package app.di4;

import com.redmadrobot.evnovel.model.analytics.CrashReporter;

import account.FeatureFlags;
import app.analytics.AnalyticsTracker;
import app.analytics.DurationTracker;
import app.checkout.PaymentResultUseCase;
import app.data2.InformationApi;
import app.data2.OrderCompletionApi;
import app.data2.RateApi;
import app.resources2.ResourceManager;
import app.resources2.ViewStateCallbacks;
import dagger.internal.Preconditions;
import ru.evnovel.guestapp.repository.CurrencyRepository;

/** Фабрика, предоставляющая PaymentResultUseCase из PaymentResultModule. */
public final class PaymentResultModule_ProvidePaymentResultUseCaseFactory {
  
  /**
   * Here analytics is FeatureFlags and compilation is ResourceManager. viewStateCallbacks sits
   * between durationTracker and compilation in the module call, and mixing up two of these
   * distinct types fails to compile.
   */
  public static PaymentResultUseCase create(
      PaymentResultModule module, 
      OrderCompletionApi orderCompletionApi, 
      RateApi rateApi, 
      InformationApi informationApi, 
      FeatureFlags analytics, 
      CurrencyRepository currencyRepository, 
      AnalyticsTracker analyticsTracker, 
      DurationTracker durationTracker, 
      ViewStateCallbacks viewStateCallbacks,
      ResourceManager compilation, 
      CrashReporter crashReporter) {
    // The module's PaymentResultUseCase goes through Preconditions.checkNotNullFromProvides before return.
    return Preconditions.checkNotNullFromProvides(module.providePaymentResultUseCase(orderCompletionApi, rateApi, informationApi, analytics, currencyRepository, analyticsTracker, durationTracker, viewStateCallbacks, compilation, crashReporter));
  }
}
