/*
 * Builds AuthValidationUseCase objects for dependency injection: get() takes an InformationApi
 * from its provider and passes it, with the stored AppModule, to the static provision method.
 * There is no static create method, so instances come only from the constructor.
 */
package app.di4;

import app.data2.InformationApi;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import ru.evnovel.guestapp.usecase.auth.AuthValidationUseCase;

public final class AuthValidationUseCaseFactory implements Provider<AuthValidationUseCase> {
  private final AppModule module;
  private final Provider<InformationApi> informationApiProvider;

  public AuthValidationUseCaseFactory(AppModule module, Provider<InformationApi> informationApiProvider) {
    this.module = module;
    this.informationApiProvider = informationApiProvider;
  }

  public static AuthValidationUseCase provideAuthValidationUseCase(AppModule module,
      InformationApi informationApi) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(module.provideAuthValidationUseCase(informationApi));
  }

  @Override
  public AuthValidationUseCase get() {
    return provideAuthValidationUseCase(module, informationApiProvider.get());
  }
}
