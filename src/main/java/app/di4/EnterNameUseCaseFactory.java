/*
 * Supplies EnterNameUseCase objects built by AppModule from a UserProfileApi. The constructor or
 * create only stores the module and the provider, and get() resolves the UserProfileApi and
 * delegates to the static provideEnterNameUseCase.
 */
package app.di4;

import app.data2.UserProfileApi;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import ru.evnovel.guestapp.auth.EnterNameUseCase;

public final class EnterNameUseCaseFactory implements Provider<EnterNameUseCase> {
  private final AppModule module;

  private final Provider<UserProfileApi> userProfileApiProvider;

  public EnterNameUseCaseFactory(AppModule module, Provider<UserProfileApi> userProfileApiProvider) {
    this.module = module;
    this.userProfileApiProvider = userProfileApiProvider;
  }

  public static EnterNameUseCaseFactory create(AppModule module,
      Provider<UserProfileApi> userProfileApiProvider) {
    return new EnterNameUseCaseFactory(module, userProfileApiProvider);
  }

  public static EnterNameUseCase provideEnterNameUseCase(AppModule module,
      UserProfileApi userProfileApi) {
    // Calling this static method directly skips the provider, but a null from the module still
    // triggers a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideEnterNameUseCase(userProfileApi));
  }

  @Override
  public EnterNameUseCase get() {
    // Each call asks the module again, so two get() calls can yield different EnterNameUseCase
    // objects unless the module reuses one.
    return provideEnterNameUseCase(module, userProfileApiProvider.get());
  }
}
