/*
 * Injects BindCardPresenter's card binding use case and resource manager. The constructor keeps a
 * provider for each. injectMembers reads both providers and hands the values to the static
 * setters, which can also be called on their own with values already at hand.
 */
package bindcard;

import app.bindcard.BindCardPresenter;
import app.payment.binding.BindCardUseCase;
import app.resources2.ResourceManager;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the @Inject fields of BindCardPresenter (bindCardUseCase, resourceManager).
 */
public final class BindCardPresenter_MembersInjector implements MembersInjector<BindCardPresenter> {
    private final Provider<BindCardUseCase> bindCardUseCaseProvider;
    private final Provider<ResourceManager> resourceManagerProvider;

    public BindCardPresenter_MembersInjector(Provider<BindCardUseCase> bindCardUseCaseProvider, Provider<ResourceManager> resourceManagerProvider) {
        this.bindCardUseCaseProvider = bindCardUseCaseProvider;
        this.resourceManagerProvider = resourceManagerProvider;
    }

    /**
     * Stores the providers only; nothing is resolved until injectMembers runs.
     */
    public static MembersInjector<BindCardPresenter> create(Provider<BindCardUseCase> bindCardUseCaseProvider, Provider<ResourceManager> resourceManagerProvider) {
        return new BindCardPresenter_MembersInjector(bindCardUseCaseProvider, resourceManagerProvider);
    }

    @Override
    public void injectMembers(BindCardPresenter instance) {
        // The use case is set before resources; if its provider throws, resourceManager keeps its
        // old value.
        injectBindCardUseCase(instance, bindCardUseCaseProvider.get());
        injectResourceManager(instance, resourceManagerProvider.get());
    }

    public static void injectBindCardUseCase(BindCardPresenter instance, BindCardUseCase bindCardUseCase) {
        // A plain assignment with no null check; a later call overwrites the earlier value.
        instance.bindCardUseCase = bindCardUseCase;
    }

    public static void injectResourceManager(BindCardPresenter instance, ResourceManager resourceManager) {
        instance.resourceManager = resourceManager;
    }
}
