package app.presentation.injected;

import javax.inject.Provider;

import app.profile.viewmodel.ProfileViewModel;
import dagger.MembersInjector;

/**
 * Injects dependencies into InjectedPresenter fields, one static setter per field.
 */
public final class RootPresenterBinder implements MembersInjector<InjectedPresenter> {
    private final Provider<ProfileViewModel> profileViewModelProvider;

    public RootPresenterBinder(Provider<ProfileViewModel> profileViewModelProvider) {
        this.profileViewModelProvider = profileViewModelProvider;
    }

    public static MembersInjector<InjectedPresenter> create(Provider<ProfileViewModel> profileViewModelProvider) {
        return new RootPresenterBinder(profileViewModelProvider);
    }

    @Override
    public void injectMembers(InjectedPresenter instance) {
        bindInfo(instance, profileViewModelProvider.get());
    }


    /**
     * Writes the field directly, so profileViewModel must stay non-private and visible from this
     * package.
     */
    public static void bindInfo(InjectedPresenter presenter, ProfileViewModel value) {
        presenter.profileViewModel = value;
    }

}
