/*
 * Fills InjectedPresenter's profileViewModel through the Dagger MembersInjector contract: create
 * wraps one provider, injectMembers asks it for a ProfileViewModel on every call, and
 * bindProfileViewModel does the assignment.
 */
package app.presentation.injected;

import javax.inject.Provider;

import app.profile.viewmodel.ProfileViewModel;
import dagger.MembersInjector;

/**
 * Injects dependencies into InjectedPresenter fields, one static setter per field.
 */
public final class InjectedPresenter_MembersInjector implements MembersInjector<InjectedPresenter> {
    /**
     * Queried once per injectMembers call; whether that yields a shared or a new view model
     * depends on the provider's binding.
     */
    private final Provider<ProfileViewModel> profileViewModelProvider;

    public InjectedPresenter_MembersInjector(Provider<ProfileViewModel> profileViewModelProvider) {
        this.profileViewModelProvider = profileViewModelProvider;
    }

    /**
     * Factory that returns the same thing the constructor builds, typed as the MembersInjector
     * interface.
     */
    public static MembersInjector<InjectedPresenter> create(Provider<ProfileViewModel> profileViewModelProvider) {
        return new InjectedPresenter_MembersInjector(profileViewModelProvider);
    }

    @Override
    public void injectMembers(InjectedPresenter instance) {
        // If the provider throws, the field keeps whatever it held before.
        bindProfileViewModel(instance, profileViewModelProvider.get());
    }


    /**
     * Writes the field directly, so profileViewModel must stay non-private and visible from this
     * package.
     */
    public static void bindProfileViewModel(InjectedPresenter presenter, ProfileViewModel value) {
        presenter.profileViewModel = value;
    }

}
