package app.di.factories;

import app.data2.InformationApi;
import javax.inject.Provider;
import info.InfoUseCase;
import dagger.internal.Preconditions;

/**
 * Despite its class name, this provides an InfoUseCase built by the module's remoteDataSource
 * method from InformationApi.
 */
public final class RemoteDataSourceFactory implements Provider<InfoUseCase> {
  private final InfoModule module;

  private final Provider<InformationApi> dataProvider;

  public RemoteDataSourceFactory(InfoModule module, Provider<InformationApi> dataProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
  }

  public static RemoteDataSourceFactory create(InfoModule module,
      Provider<InformationApi> dataProvider) {
    return new RemoteDataSourceFactory(module, dataProvider);
  }

  public static InfoUseCase provideRemoteDataSource(InfoModule instance, InformationApi data) {
    return Preconditions.checkNotNullFromProvides(instance.provideInfoUseCase(data));
  }

  @Override
  public InfoUseCase get() {
    return provideRemoteDataSource(module, dataProvider.get());
  }
}
