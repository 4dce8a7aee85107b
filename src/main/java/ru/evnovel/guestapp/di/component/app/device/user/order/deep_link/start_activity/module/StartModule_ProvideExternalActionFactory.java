/*
 * Supplies an ExternalAction on demand by sending each get() call to
 * StartModule.provideExternalAction. The static create method builds the factory, and a static
 * method lets callers reach the module without an instance.
 */
package ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.start_activity.module;

import com.redmadrobot.evnovel.model.app.ExternalAction;

import javax.inject.Provider;

public final class StartModule_ProvideExternalActionFactory implements Provider<ExternalAction> {
  private final StartModule module;

  public StartModule_ProvideExternalActionFactory(StartModule module) {
    this.module = module;
  }

  @Override
  public ExternalAction get() {
    // Calls the module every time, because nothing is cached here.
    return provideExternalAction(module);
  }

  public static StartModule_ProvideExternalActionFactory create(StartModule module) {
    return new StartModule_ProvideExternalActionFactory(module);
  }

  // Returned as is, without a null check.
  public static ExternalAction provideExternalAction(StartModule instance) {
    return instance.provideExternalAction();
  }
}
