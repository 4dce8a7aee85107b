/*
 * Builds an AuthValidationUseCase from the module's provideAuthStateValidationUseCase with no
 * other inputs, checking the result through ProviderUtils.requireNonNullObject.
 */
package app.di4;

import auth.AuthValidationUseCase;
import javax.inject.Provider;
import app.di.providers.ProviderUtils;

/**
 * The app module builds the AuthValidationUseCase and the
 * result is checked for null.
 */
public final class AppModule_ProvideAuthValidationUseCaseFactory implements Provider<AuthValidationUseCase> {
  private final AppModule module;

  public AppModule_ProvideAuthValidationUseCaseFactory(AppModule module) {
    this.module = module;
  }

    /**
     * Static, so the module call can be made without a factory instance.
     */
    public static AuthValidationUseCase provideAuthValidationUseCase(AppModule instance) {
        return ProviderUtils.requireNonNullObject(instance.provideAuthStateValidationUseCase());
    }

  @Override
  public AuthValidationUseCase get() {
    return provideAuthValidationUseCase(module);
  }
}
