package app.organization.presenters;

import app.invite.SplitOrderUseCase;

import app.resources2.ResourceManager;

import dagger.MembersInjector;

/**
 * Static setters for SubOrderWaitingPresenter fields; the method names do not match the fields
 * they set.
 */
public final class OrganizationMembersInjector implements MembersInjector<SubOrderWaitingPresenter> {
    /**
     * The ResourceManager goes into router, not into a cache.
     */
    public static void injectCache(SubOrderWaitingPresenter organizationPresenter, ResourceManager resourceManager) {
        organizationPresenter.router = resourceManager;
    }

    /**
     * The SplitOrderUseCase goes into subOrderWaitingUseCase.
     */
    public static void injectDelegate(SubOrderWaitingPresenter organizationPresenter, SplitOrderUseCase notaryConnectorProvider) {
        organizationPresenter.subOrderWaitingUseCase = notaryConnectorProvider;
    }
}
