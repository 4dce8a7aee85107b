/*
 * Wires PlaceModule2 into dependency injection for EvvaLinUseCase. The constructor or create
 * stores the module and a FullOrganizationApi provider, get() resolves that provider and passes
 * the result to the static provideEvvaLinUseCase, and that method wraps the module call in a null
 * check.
 */
package app.di4;

import app.data2.FullOrganizationApi;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import ru.evnovel.guestapp.usecase.place.EvvaLinUseCase;

/**
 * Supplies a EvvaLinUseCase built by the module from a FullOrganizationApi that is pulled from
 * its provider on each request.
 */
public final class EvvaLinUseCaseFactory implements Provider<EvvaLinUseCase> {
  /**
   * Shared by every get() call; apart from the provider, the factory holds no other state.
   */
  private final PlaceModule2 module;

  private final Provider<FullOrganizationApi> fullOrganizationApiProvider;

  public EvvaLinUseCaseFactory(PlaceModule2 module,
      Provider<FullOrganizationApi> fullOrganizationApiProvider) {
    this.module = module;
    this.fullOrganizationApiProvider = fullOrganizationApiProvider;
  }

  public static EvvaLinUseCaseFactory create(PlaceModule2 module,
      Provider<FullOrganizationApi> fullOrganizationApiProvider) {
    return new EvvaLinUseCaseFactory(module, fullOrganizationApiProvider);
  }

  public static EvvaLinUseCase provideEvvaLinUseCase(PlaceModule2 module,
      FullOrganizationApi fullOrganizationApi) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException at the
    // point of provision.
    return Preconditions.checkNotNullFromProvides(module.provideEvvaLinUseCase(fullOrganizationApi));
  }

  @Override
  public EvvaLinUseCase get() {
    return provideEvvaLinUseCase(module, fullOrganizationApiProvider.get());
  }
}
