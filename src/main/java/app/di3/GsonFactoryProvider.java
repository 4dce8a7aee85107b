/*
 * Supplies a GsonFactory from the no-argument AppModule.provideGsonFactory. Only the module
 * reference is kept, each get calls the module again, and a null result raises
 * NullPointerException through checkNotNullFromProvides.
 */
package app.di3;

import com.redmadrobot.plazius.network.GsonFactory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class GsonFactoryProvider implements Provider<GsonFactory> {
  private final AppModule module;

  public GsonFactoryProvider(AppModule module) {
    this.module = module;
  }

  public static GsonFactoryProvider create(AppModule module) {
    return new GsonFactoryProvider(module);
  }

  public static GsonFactory provideGsonFactory(AppModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideGsonFactory());
  }

  @Override
  public GsonFactory get() {
    return provideGsonFactory(module);
  }
}
