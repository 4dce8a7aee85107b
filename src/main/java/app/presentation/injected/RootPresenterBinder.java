package app.presentation.injected;

import app.profile.viewmodel.ProfileViewModel;
import dagger.MembersInjector;

/**
 * Injects dependencies into InjectedPresenter fields, one static setter per field.
 */
public final class RootPresenterBinder implements MembersInjector<InjectedPresenter> {

    /**
     * Writes the field directly, so profileViewModel must stay non-private and visible from this
     * package.
     */
    public static void bindInfo(InjectedPresenter presenter, ProfileViewModel value) {
        presenter.profileViewModel = value;
    }

}
