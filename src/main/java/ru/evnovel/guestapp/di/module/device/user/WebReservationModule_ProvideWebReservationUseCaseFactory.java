/*
 * Supplies a WebReservationUseCase by passing a UserProfileApi from its single provider to
 * WebReservationModule.provideWebReservationUseCase, and returns the result through
 * ProviderUtils.requireNonNullObject.
 */
package ru.evnovel.guestapp.di.module.device.user;

import javax.inject.Provider;

import app.di.providers.ProviderUtils;

import app.data2.UserProfileApi;

import ru.evnovel.guestapp.usecase.user.profile.webreservation.WebReservationUseCase;

public final class WebReservationModule_ProvideWebReservationUseCaseFactory implements Provider<WebReservationUseCase> {
  private final WebReservationModule module;

  /**
   * The UserProfileApi dependency is resolved only when get() runs, never at construction.
   */
  private final Provider<UserProfileApi> repositoryProvider;

  public WebReservationModule_ProvideWebReservationUseCaseFactory(
      WebReservationModule module, Provider<UserProfileApi> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static WebReservationModule_ProvideWebReservationUseCaseFactory create(
      WebReservationModule module, Provider<UserProfileApi> repositoryProvider) {
    return new WebReservationModule_ProvideWebReservationUseCaseFactory(
        module, repositoryProvider);
  }

  public static WebReservationUseCase provideWebReservationUseCase(
      WebReservationModule instance, UserProfileApi repository) {
    return ProviderUtils.requireNonNullObject(
        instance.provideWebReservationUseCase(repository));
  }

  @Override
  public WebReservationUseCase get() {
    // Every call resolves the API again and calls the module again; this factory keeps no instance
    // between calls.
    return provideWebReservationUseCase(module, repositoryProvider.get());
  }
}
