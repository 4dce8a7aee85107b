/*
 * Wraps AppModule.provideContactsApi as a Provider. get() delegates to the static
 * provideContactsApi, which calls the module and passes the result through Dagger's null check. No
 * instance is kept here, so every get() asks the module again.
 */
package app.di4;

import app.data2.ContactsApi;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies a ContactsApi from the module's provideContactsApi, which needs no
 * dependencies.
 */
public final class AppModule_ProvideContactsApiFactory implements Provider<ContactsApi> {
  private final AppModule module;

  public AppModule_ProvideContactsApiFactory(AppModule module) {
    this.module = module;
  }

  public static AppModule_ProvideContactsApiFactory create(AppModule module) {
    return new AppModule_ProvideContactsApiFactory(module);
  }

  public static ContactsApi provideContactsApi(AppModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideContactsApi());
  }

  @Override
  public ContactsApi get() {
    return provideContactsApi(module);
  }
}
