/*
 * Sets the two injected fields of SubOrderWaitingPresenter. injectMembers calls get() on each
 * provider once, the resource manager first, and passes the values to the static setters; the
 * constructor and create only store the providers.
 */
package app.organization.presenters;

import app.invite.SplitOrderUseCase;

import app.resources2.ResourceManager;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Static setters for SubOrderWaitingPresenter fields.
 */
public final class SubOrderWaitingPresenter_MembersInjector implements MembersInjector<SubOrderWaitingPresenter> {
    private final Provider<ResourceManager> resourceManagerProvider;
    /**
     * Supplies the SplitOrderUseCase that injectSubOrderWaitingUseCase writes into
     * subOrderWaitingUseCase.
     */
    private final Provider<SplitOrderUseCase> notaryConnectorProviderProvider;

    public SubOrderWaitingPresenter_MembersInjector(Provider<ResourceManager> resourceManagerProvider, Provider<SplitOrderUseCase> notaryConnectorProviderProvider) {
        this.resourceManagerProvider = resourceManagerProvider;
        this.notaryConnectorProviderProvider = notaryConnectorProviderProvider;
    }

    public static MembersInjector<SubOrderWaitingPresenter> create(Provider<ResourceManager> resourceManagerProvider, Provider<SplitOrderUseCase> notaryConnectorProviderProvider) {
        return new SubOrderWaitingPresenter_MembersInjector(resourceManagerProvider, notaryConnectorProviderProvider);
    }

    @Override
    public void injectMembers(SubOrderWaitingPresenter instance) {
        injectResourceManager(instance, resourceManagerProvider.get());
        // Each call fetches from both providers again, so a second call may write new instances
        // over the first ones.
        injectSubOrderWaitingUseCase(instance, notaryConnectorProviderProvider.get());
    }

    /**
     * The ResourceManager goes into resourceManager.
     */
    public static void injectResourceManager(SubOrderWaitingPresenter organizationPresenter, ResourceManager resourceManager) {
        // organizationPresenter is the SubOrderWaitingPresenter being filled.
        organizationPresenter.resourceManager = resourceManager;
    }

    /**
     * The SplitOrderUseCase goes into subOrderWaitingUseCase.
     */
    public static void injectSubOrderWaitingUseCase(SubOrderWaitingPresenter organizationPresenter, SplitOrderUseCase notaryConnectorProvider) {
        organizationPresenter.subOrderWaitingUseCase = notaryConnectorProvider;
    }
}
