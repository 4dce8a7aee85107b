/*
 * Supplies an ExternalAction from SignAgreementsModule, whose provision takes no other
 * dependencies, so the factory holds only the module.
 */
package ru.evnovel.guestapp.di.module.device.user;

import com.redmadrobot.evnovel.model.app.ExternalAction;

import javax.inject.Provider;

public final class SignAgreementsModule_ProvideExternalActionFactory implements Provider<ExternalAction> {
  private final SignAgreementsModule module;

  public SignAgreementsModule_ProvideExternalActionFactory(SignAgreementsModule module) {
    this.module = module;
  }

  public static SignAgreementsModule_ProvideExternalActionFactory create(
      SignAgreementsModule module) {
    return new SignAgreementsModule_ProvideExternalActionFactory(module);
  }

  public static ExternalAction provideExternalAction(SignAgreementsModule instance) {
    // The module's value is returned as is, without ProviderUtils.requireNonNullObject, so
    // whatever the module returns reaches the caller unchanged.
    return instance.provideExternalAction();
  }

  @Override
  public ExternalAction get() {
    return provideExternalAction(module);
  }
}
