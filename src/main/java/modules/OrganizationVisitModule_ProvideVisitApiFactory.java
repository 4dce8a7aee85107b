/*
 * Builds a VisitApi from the ApiHolder<Api>, a PersistentStorage and the UserSession. get()
 * resolves the three providers and calls the module method named provideVisitRepository on the
 * stored OrganizationVisitModule. Dagger's Preconditions rejects a null result. The static method
 * is named provideVisitApi, so the factory name and the module method name differ; renaming either
 * side means updating the call at its one site below.
 */
package modules;

import account.UserSession;
import app.data2.VisitApi;
import app.di4.OrganizationVisitModule;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the VisitApi of OrganizationVisitModule.provideVisitRepository, with api, storage,
 * authHolder from their providers.
 */
public final class OrganizationVisitModule_ProvideVisitApiFactory implements Provider<VisitApi> {
  private final OrganizationVisitModule module;
  private final Provider<ApiHolder<Api>> apiProvider;
  private final Provider<PersistentStorage> storageProvider;
  private final Provider<UserSession> authHolderProvider;

  public OrganizationVisitModule_ProvideVisitApiFactory(OrganizationVisitModule module, Provider<ApiHolder<Api>> apiProvider, Provider<PersistentStorage> storageProvider, Provider<UserSession> authHolderProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.storageProvider = storageProvider;
    this.authHolderProvider = authHolderProvider;
  }

  public static OrganizationVisitModule_ProvideVisitApiFactory create(OrganizationVisitModule module, Provider<ApiHolder<Api>> apiProvider, Provider<PersistentStorage> storageProvider, Provider<UserSession> authHolderProvider) {
    return new OrganizationVisitModule_ProvideVisitApiFactory(module, apiProvider, storageProvider, authHolderProvider);
  }

  public static VisitApi provideVisitApi(OrganizationVisitModule instance, ApiHolder<Api> api, PersistentStorage storage, UserSession authHolder) {
    // The static name says VisitApi but the module call is provideVisitRepository; the returned
    // object is the module's, checked only for null.
    return Preconditions.checkNotNullFromProvides(instance.provideVisitRepository(api, storage, authHolder));
  }

  @Override
  public VisitApi get() {
    // Resolves the holder, then the storage, then the session. If the storage provider throws, the
    // session provider is not asked and the module is not called.
    return provideVisitApi(module, apiProvider.get(), storageProvider.get(), authHolderProvider.get());
  }
}
