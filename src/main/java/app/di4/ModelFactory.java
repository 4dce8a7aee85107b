/*
 * Supplies OrderCompletionApi objects from PaymentResultModule, built from an ApiHolder<Api> and a
 * UserSession that get() resolves from their providers.
 */
package app.di4;

import account.UserSession;
import app.data2.OrderCompletionApi;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ModelFactory implements Provider<OrderCompletionApi> {
  private final PaymentResultModule module;
  private final Provider<ApiHolder<Api>> apiHolderProvider;
  private final Provider<UserSession> userSessionProvider;

  public ModelFactory(PaymentResultModule module, Provider<ApiHolder<Api>> apiHolderProvider, Provider<UserSession> userSessionProvider) {
    this.module = module;
    this.apiHolderProvider = apiHolderProvider;
    this.userSessionProvider = userSessionProvider;
  }

  /**
   * Here create builds the OrderCompletionApi itself, not a factory, so instances of this class
   * come only from the constructor. A null module result throws a NullPointerException.
   */
  public static OrderCompletionApi create(PaymentResultModule module,
      ApiHolder<Api> apiHolder, UserSession userSession) {
    return Preconditions.checkNotNullFromProvides(module.provideOrderCompletionApi(apiHolder, userSession));
  }

  @Override
  public OrderCompletionApi get() {
    // Java evaluates arguments left to right, so the ApiHolder provider is called before the
    // UserSession provider.
    return create(module, apiHolderProvider.get(), userSessionProvider.get());
  }
}
