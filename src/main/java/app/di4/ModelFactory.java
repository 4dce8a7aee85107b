package app.di4;

import account.UserSession;
import app.data2.OrderCompletionApi;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.evnovel.network.ApiHolder;
import im.a_2;
import mk.e_2;

/**
 * Only a static create exists here. It builds directly from resolved arguments and returns the
 * result, not a factory.
 */
public final class ModelFactory implements a_2<OrderCompletionApi> {
  public static OrderCompletionApi create(PaymentResultModule module,
      ApiHolder<Api> apiHolder, UserSession userSession) {
    return e_2.d(module.providePaymentResultRepository(apiHolder, userSession));
  }

}
