package app.di4;

import app.data2.InformationApi;
import im.a_2;
import mk.e_2;
import ru.evnovel.guestapp.usecase.auth.AuthValidationUseCase;

/**
 * Only the static build step exists here, so callers must supply the module and the InformationApi
 * themselves.
 */
public final class AuthValidationUseCaseFactory implements a_2<AuthValidationUseCase> {
  public static AuthValidationUseCase provideAuthValidationUseCase(AppModule module,
      InformationApi informationApi) {
    return e_2.d(module.provideAuthValidationUseCase(informationApi));
  }
}
