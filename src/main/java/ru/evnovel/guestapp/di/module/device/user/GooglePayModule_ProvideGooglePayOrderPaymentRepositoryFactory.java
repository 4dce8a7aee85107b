/*
 * Builds the GooglePayOrderPaymentRepository from the network ApiHolder<Api> and the UserSession.
 * Both are resolved from providers when get() runs and handed to
 * GooglePayModule.provideGooglePayOrderPaymentRepository. The result type matches the repository
 * provider that GooglePayModule_ProvideGooglePayOrderPaymentUseCaseFactory takes.
 */
package ru.evnovel.guestapp.di.module.device.user;

import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;

import account.UserSession;

import javax.inject.Provider;

import app.di.providers.ProviderUtils;

import ru.evnovel.guestapp.repository.payment.GooglePayOrderPaymentRepository;

public final class GooglePayModule_ProvideGooglePayOrderPaymentRepositoryFactory implements Provider<GooglePayOrderPaymentRepository> {
  private final GooglePayModule module;

  private final Provider<ApiHolder<Api>> apiProvider;

  /**
   * Supplies a UserSession, which becomes the module method's second argument.
   */
  private final Provider<UserSession> authHolderProvider;

  public GooglePayModule_ProvideGooglePayOrderPaymentRepositoryFactory(GooglePayModule module,
      Provider<ApiHolder<Api>> apiProvider, Provider<UserSession> authHolderProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.authHolderProvider = authHolderProvider;
  }

  public static GooglePayModule_ProvideGooglePayOrderPaymentRepositoryFactory create(
      GooglePayModule module, Provider<ApiHolder<Api>> apiProvider,
      Provider<UserSession> authHolderProvider) {
    return new GooglePayModule_ProvideGooglePayOrderPaymentRepositoryFactory(module, apiProvider, authHolderProvider);
  }

  public static GooglePayOrderPaymentRepository provideGooglePayOrderPaymentRepository(
      GooglePayModule instance, ApiHolder<Api> holder, UserSession authHolder) {
    // The parameter is named holder here but the field is apiProvider; both carry the same
    // ApiHolder<Api>. The module's result passes through ProviderUtils.requireNonNullObject.
    return ProviderUtils.requireNonNullObject(instance.provideGooglePayOrderPaymentRepository(holder, authHolder));
  }

  @Override
  public GooglePayOrderPaymentRepository get() {
    return provideGooglePayOrderPaymentRepository(module, apiProvider.get(), authHolderProvider.get());
  }
}
