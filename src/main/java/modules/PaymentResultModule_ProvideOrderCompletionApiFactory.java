/*
 * Gives a static, non-Provider path to an OrderCompletionApi: create passes the given holder and
 * session straight to the module and returns its result after Dagger's null check.
 */
package modules;

import account.UserSession;
import app.data2.OrderCompletionApi;
import app.di4.PaymentResultModule;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import dagger.internal.Preconditions;

/**
 * Asks PaymentResultModule.provideOrderCompletionApi for the repository each time it is called; the component calls it
 * once per payment result use case.
 */
public final class PaymentResultModule_ProvideOrderCompletionApiFactory {
  /**
   * Private and empty, so the class is used only through its static create.
   */
  private PaymentResultModule_ProvideOrderCompletionApiFactory() {
  }

  public static OrderCompletionApi create(PaymentResultModule module, ApiHolder<Api> api, UserSession authHolder) {
    return Preconditions.checkNotNullFromProvides(module.provideOrderCompletionApi(api, authHolder));
  }
}
