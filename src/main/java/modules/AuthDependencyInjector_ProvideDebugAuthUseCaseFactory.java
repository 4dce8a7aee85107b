package modules;

import account.UserSession;
import app.auth.AuthStore;
import app.di4.SessionModule;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the AuthStore of SessionModule.provideSessionUseCase, with authHolder from their
 * providers.
 */
public final class AuthDependencyInjector_ProvideDebugAuthUseCaseFactory implements Provider<AuthStore> {
  private final SessionModule module;
  private final Provider<UserSession> authHolderProvider;

  public AuthDependencyInjector_ProvideDebugAuthUseCaseFactory(SessionModule module, Provider<UserSession> authHolderProvider) {
    this.module = module;
    this.authHolderProvider = authHolderProvider;
  }

  public static AuthDependencyInjector_ProvideDebugAuthUseCaseFactory create(SessionModule module, Provider<UserSession> authHolderProvider) {
    return new AuthDependencyInjector_ProvideDebugAuthUseCaseFactory(module, authHolderProvider);
  }

  public static AuthStore provideSessionUseCase(SessionModule instance, UserSession authHolder) {
    return Preconditions.checkNotNullFromProvides(instance.provideSessionUseCase(authHolder));
  }

  @Override
  public AuthStore get() {
    return provideSessionUseCase(module, authHolderProvider.get());
  }
}
