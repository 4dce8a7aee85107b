package app.di4;

import account.UserSession;
import app.auth.AuthStore;
import im.a_2;
import mk.e_2;

/**
 * Builds an AuthStore through SessionModule.provideSessionUseCase from a single UserSession
 * provider.
 */
public final class LocalServiceFactory implements a_2 {
  private final SessionModule module;

  private final a_2<UserSession> settingsProvider;

  public LocalServiceFactory(SessionModule module, a_2<UserSession> settingsProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
  }

  /**
   * The UserSession provider is read on every call, and the module is asked again each time.
   */
  @Override
  public AuthStore get() {
    return e_2.d(module.provideSessionUseCase(settingsProvider.get()));
  }

  public static LocalServiceFactory create(
      SessionModule module, a_2<UserSession> settingsProvider) {
    return new LocalServiceFactory(module, settingsProvider);
  }

  /** Proxies {@link SessionModule#provideSessionUseCase}. */
  public static AuthStore provideLocalService(SessionModule instance, UserSession userPreferences) {
    // Static path, equivalent to get() with the UserSession passed directly.
    return e_2.d(instance.provideSessionUseCase(userPreferences));
  }
}
