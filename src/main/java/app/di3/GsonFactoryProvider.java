package app.di3;

import com.redmadrobot.plazius.network.GsonFactory;
import im.a_2;
import mk.e_2;

/**
 * Supplies the GsonFactory straight from the module; ApiFactoryFactory consumes it.
 */
public final class GsonFactoryProvider implements a_2<GsonFactory> {
  private final AppModule module;

  public GsonFactoryProvider(AppModule module) {
    this.module = module;
  }

  public static GsonFactoryProvider create(AppModule module) {
    return new GsonFactoryProvider(module);
  }

  public static GsonFactory provideGsonFactory(AppModule module) {
    // There are no inputs; every call goes to module.provideGsonFactory.
    return e_2.d(module.provideGsonFactory());
  }

  @Override
  public GsonFactory get() {
    return provideGsonFactory(module);
  }
}
