/*
 * Turns the UserSession supplied by its provider into an AuthStore through
 * SessionModule.provideAuthStore, looking the session up again on each get.
 */
package modules;

import account.UserSession;
import app.auth.AuthStore;
import app.di4.SessionModule;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the AuthStore of SessionModule.provideAuthStore, with authHolder from their
 * providers.
 */
public final class SessionModule_ProvideAuthStoreFactory implements Provider<AuthStore> {
  private final SessionModule module;
  /**
   * Read only inside get, so no session is fetched when the factory is built, only when an
   * AuthStore is requested.
   */
  private final Provider<UserSession> authHolderProvider;

  public SessionModule_ProvideAuthStoreFactory(SessionModule module, Provider<UserSession> authHolderProvider) {
    this.module = module;
    this.authHolderProvider = authHolderProvider;
  }

  public static SessionModule_ProvideAuthStoreFactory create(SessionModule module, Provider<UserSession> authHolderProvider) {
    return new SessionModule_ProvideAuthStoreFactory(module, authHolderProvider);
  }

  /**
   * Fails with NullPointerException if the module returns null, so get never hands out a null
   * AuthStore.
   */
  public static AuthStore provideAuthStore(SessionModule instance, UserSession authHolder) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthStore(authHolder));
  }

  @Override
  public AuthStore get() {
    return provideAuthStore(module, authHolderProvider.get());
  }
}
