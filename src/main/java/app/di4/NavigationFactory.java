package app.di4;

import auth.AuthValidationUseCase;
import javax.inject.Provider;
import app.di.providers.ProviderUtils;

/**
 * The app module builds the AuthValidationUseCase and the
 * result is checked for null.
 */
public final class NavigationFactory implements Provider<AuthValidationUseCase> {
  private final AppModule module;

  public NavigationFactory(AppModule module) {
    this.module = module;
  }

    public static AuthValidationUseCase provideNavigation(AppModule instance) {
        return ProviderUtils.requireNonNullObject(instance.provideEmptyStateHelper());
    }

  @Override
  public AuthValidationUseCase get() {
    return provideNavigation(module);
  }
}
