/*
 * Wraps SessionModule.provideAuthStore so an AuthStore can be obtained either lazily through get()
 * or directly through the static proxy with a session already in hand. Both paths pass the
 * module's result through a null check.
 */
package app.di4;

import account.UserSession;
import app.auth.AuthStore;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Builds an AuthStore through SessionModule.provideAuthStore from a single UserSession
 * provider.
 */
public final class LocalServiceFactory implements Provider {
  private final SessionModule module;

  private final Provider<UserSession> settingsProvider;

  public LocalServiceFactory(SessionModule module, Provider<UserSession> settingsProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public AuthStore get() {
    // The session provider is resolved on every call, so each get() yields whatever the module
    // builds for that session at that moment.
    return Preconditions.checkNotNullFromProvides(module.provideAuthStore(settingsProvider.get()));
  }

  public static LocalServiceFactory create(
      SessionModule module, Provider<UserSession> settingsProvider) {
    return new LocalServiceFactory(module, settingsProvider);
  }

  /** Proxies {@link SessionModule#provideAuthStore}. */
  public static AuthStore provideLocalService(SessionModule instance, UserSession userPreferences) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthStore(userPreferences));
  }
}
