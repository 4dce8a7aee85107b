package app.di4;

import app.data2.ContactsApi;
import im.a_2;
import mk.e_2;

/**
 * Supplies a ContactsApi from the module's provideReCaptchaRepository, which needs no
 * dependencies.
 */
public final class UserProviderFactory implements a_2<ContactsApi> {
  private final AppModule module;

  public UserProviderFactory(AppModule module) {
    this.module = module;
  }

  public static UserProviderFactory create(AppModule module) {
    return new UserProviderFactory(module);
  }

  public static ContactsApi provideUser(AppModule module) {
    return e_2.d(module.provideReCaptchaRepository());
  }

  @Override
  public ContactsApi get() {
    return provideUser(module);
  }
}
