package app.di4;

import app.data2.UserProfileApi;
import im.a_2;
import mk.e_2;
import ru.evnovel.guestapp.auth.EnterNameUseCase;

/**
 * Supplies an EnterNameUseCase from the module, built from a UserProfileApi.
 */
public final class EnterNameUseCaseFactory implements a_2<EnterNameUseCase> {
  private final AppModule module;

  private final a_2<UserProfileApi> userProfileApiProvider;

  public EnterNameUseCaseFactory(AppModule module, a_2<UserProfileApi> userProfileApiProvider) {
    this.module = module;
    this.userProfileApiProvider = userProfileApiProvider;
  }

  public static EnterNameUseCaseFactory create(AppModule module,
      a_2<UserProfileApi> userProfileApiProvider) {
    return new EnterNameUseCaseFactory(module, userProfileApiProvider);
  }

  /**
   * Forwards the UserProfileApi to the module's provideEnterNameUseCase.
   */
  public static EnterNameUseCase provideEnterNameUseCase(AppModule module,
      UserProfileApi userProfileApi) {
    return e_2.d(module.provideEnterNameUseCase(userProfileApi));
  }

  @Override
  public EnterNameUseCase get() {
    return provideEnterNameUseCase(module, userProfileApiProvider.get());
  }
}
