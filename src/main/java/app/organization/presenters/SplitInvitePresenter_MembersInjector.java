/*
 * Injects a ResourceManager and a SplitInviteUseCase into a SplitInvitePresenter, reading each
 * from its Provider at injection time and writing the fields through two static setters.
 * injectMembers sets resourceManager first, then splitInviteUseCase.
 */
package app.organization.presenters;

import dagger.MembersInjector;
import javax.inject.Provider;

import app.invite.SplitInviteUseCase;

import app.resources2.ResourceManager;

/**
 * Static setters that place dependencies into fields of SplitInvitePresenter; the fields must be
 * visible from this package.
 */
public final class SplitInvitePresenter_MembersInjector implements MembersInjector<SplitInvitePresenter> {
    private final Provider<ResourceManager> resourceManagerProvider;
    private final Provider<SplitInviteUseCase> splitInviteUseCaseProvider;

    public SplitInvitePresenter_MembersInjector(Provider<ResourceManager> resourceManagerProvider, Provider<SplitInviteUseCase> splitInviteUseCaseProvider) {
        this.resourceManagerProvider = resourceManagerProvider;
        this.splitInviteUseCaseProvider = splitInviteUseCaseProvider;
    }

    /**
     * Same as calling the constructor; the result is typed as MembersInjector.
     */
    public static MembersInjector<SplitInvitePresenter> create(Provider<ResourceManager> resourceManagerProvider, Provider<SplitInviteUseCase> splitInviteUseCaseProvider) {
        return new SplitInvitePresenter_MembersInjector(resourceManagerProvider, splitInviteUseCaseProvider);
    }

    @Override
    public void injectMembers(SplitInvitePresenter instance) {
        // If the ResourceManager provider throws, the second line never runs and
        // splitInviteUseCase keeps its previous value.
        injectResourceManager(instance, resourceManagerProvider.get());
        injectSplitInviteUseCase(instance, splitInviteUseCaseProvider.get());
    }

    /**
     * The ResourceManager goes into resourceManager.
     */
    public static void injectResourceManager(SplitInvitePresenter splitInvitePresenter, ResourceManager resourceManager) {
        splitInvitePresenter.resourceManager = resourceManager;
    }

    /**
     * Stores the argument as given: a null replaces whatever the field held, and a null presenter
     * throws NullPointerException.
     */
    public static void injectSplitInviteUseCase(SplitInvitePresenter splitInvitePresenter, SplitInviteUseCase splitInviteUseCase) {
        splitInvitePresenter.splitInviteUseCase = splitInviteUseCase;
    }
}
