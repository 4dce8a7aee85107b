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
    private final Provider<ResourceManager> routerProvider;
    private final Provider<SplitInviteUseCase> splitInviteUseCaseProvider;

    public SplitInvitePresenter_MembersInjector(Provider<ResourceManager> routerProvider, Provider<SplitInviteUseCase> splitInviteUseCaseProvider) {
        this.routerProvider = routerProvider;
        this.splitInviteUseCaseProvider = splitInviteUseCaseProvider;
    }

    public static MembersInjector<SplitInvitePresenter> create(Provider<ResourceManager> routerProvider, Provider<SplitInviteUseCase> splitInviteUseCaseProvider) {
        return new SplitInvitePresenter_MembersInjector(routerProvider, splitInviteUseCaseProvider);
    }

    @Override
    public void injectMembers(SplitInvitePresenter instance) {
        injectRouter(instance, routerProvider.get());
        injectSplitInviteUseCase(instance, splitInviteUseCaseProvider.get());
    }

    /**
     * The ResourceManager goes into the field named router.
     */
    public static void injectRouter(SplitInvitePresenter splitInvitePresenter, ResourceManager router) {
        splitInvitePresenter.router = router;
    }

    public static void injectSplitInviteUseCase(SplitInvitePresenter splitInvitePresenter, SplitInviteUseCase splitInviteUseCase) {
        splitInvitePresenter.splitInviteUseCase = splitInviteUseCase;
    }
}
