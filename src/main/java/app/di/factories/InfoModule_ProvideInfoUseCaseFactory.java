/*
 * Produces an InfoUseCase on each get. The InformationApi provider is resolved first, and its
 * result is handed to InfoModule.provideInfoUseCase, with no caching here.
 */
package app.di.factories;

import app.data2.InformationApi;
import javax.inject.Provider;
import info.InfoUseCase;
import dagger.internal.Preconditions;

/**
 * Provides an InfoUseCase built by the module's provideInfoUseCase method from InformationApi.
 */
public final class InfoModule_ProvideInfoUseCaseFactory implements Provider<InfoUseCase> {
  private final InfoModule module;

  private final Provider<InformationApi> dataProvider;

  public InfoModule_ProvideInfoUseCaseFactory(InfoModule module, Provider<InformationApi> dataProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
  }

  public static InfoModule_ProvideInfoUseCaseFactory create(InfoModule module,
      Provider<InformationApi> dataProvider) {
    return new InfoModule_ProvideInfoUseCaseFactory(module, dataProvider);
  }

  public static InfoUseCase provideInfoUseCase(InfoModule instance, InformationApi data) {
    // A null result from the module is turned into a NullPointerException, so get never returns
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideInfoUseCase(data));
  }

  @Override
  public InfoUseCase get() {
    return provideInfoUseCase(module, dataProvider.get());
  }
}
