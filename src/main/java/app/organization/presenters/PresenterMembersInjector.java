package app.organization.presenters;

import dagger.MembersInjector;

import app.invite.SplitInviteUseCase;

import app.resources2.ResourceManager;

/**
 * Static setters that place dependencies into fields of SplitInvitePresenter; the fields must be
 * visible from this package.
 */
public final class PresenterMembersInjector implements MembersInjector<SplitInvitePresenter> {
    /**
     * The ResourceManager goes into the field named router.
     */
    public static void injectFirstDependency(SplitInvitePresenter splitInvitePresenter, ResourceManager router) {
        splitInvitePresenter.router = router;
    }

    public static void injectSecondDependency(SplitInvitePresenter splitInvitePresenter, SplitInviteUseCase splitInviteUseCase) {
        splitInvitePresenter.splitInviteUseCase = splitInviteUseCase;
    }
}
