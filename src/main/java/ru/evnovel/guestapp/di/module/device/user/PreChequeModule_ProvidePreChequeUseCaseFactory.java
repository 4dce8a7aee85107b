/*
 * Supplies a PreChequeUseCase by resolving an OrderStatusApi from its provider and passing it to
 * PreChequeModule.providePreChequeUseCase, with the result routed through
 * ProviderUtils.requireNonNullObject.
 */
package ru.evnovel.guestapp.di.module.device.user;

import javax.inject.Provider;

import app.di.providers.ProviderUtils;

import app.data2.OrderStatusApi;

import ru.evnovel.guestapp.usecase.pre_cheque.PreChequeUseCase;

public final class PreChequeModule_ProvidePreChequeUseCaseFactory implements Provider<PreChequeUseCase> {
  private final PreChequeModule module;

  /**
   * Yields the OrderStatusApi that is handed to the module, and it is read only inside get().
   */
  private final Provider<OrderStatusApi> updatingRepositoryProvider;

  public PreChequeModule_ProvidePreChequeUseCaseFactory(
      PreChequeModule module, Provider<OrderStatusApi> updatingRepositoryProvider) {
    this.module = module;
    this.updatingRepositoryProvider = updatingRepositoryProvider;
  }

  public static PreChequeModule_ProvidePreChequeUseCaseFactory create(
      PreChequeModule module, Provider<OrderStatusApi> updatingRepositoryProvider) {
    return new PreChequeModule_ProvidePreChequeUseCaseFactory(
        module, updatingRepositoryProvider);
  }

  public static PreChequeUseCase providePreChequeUseCase(
      PreChequeModule instance, OrderStatusApi updatingRepository) {
    return ProviderUtils.requireNonNullObject(
        instance.providePreChequeUseCase(updatingRepository));
  }

  @Override
  public PreChequeUseCase get() {
    // No result is kept, so every call resolves the API again and asks the module again.
    return providePreChequeUseCase(module, updatingRepositoryProvider.get());
  }
}
