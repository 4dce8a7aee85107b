package app.di4;

import app.data2.ContactsApi;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies a ContactsApi from the module's provideReCaptchaRepository, which needs no
 * dependencies.
 */
public final class UserProviderFactory implements Provider<ContactsApi> {
  private final AppModule module;

  public UserProviderFactory(AppModule module) {
    this.module = module;
  }

  public static UserProviderFactory create(AppModule module) {
    return new UserProviderFactory(module);
  }

  public static ContactsApi provideUser(AppModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideReCaptchaRepository());
  }

  @Override
  public ContactsApi get() {
    return provideUser(module);
  }
}
