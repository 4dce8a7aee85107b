/*
 * Writes the presenter into a PlaceAboutActivity when Dagger injects it: injectMembers fetches one
 * instance from presenterProvider and hands it to the static injectPresenter, which sets the
 * field.
 */
package ru.evnovel.guestapp.ui.features.place_about;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the @Inject fields of PlaceAboutActivity (presenter).
 */
public final class PlaceAboutActivity_MembersInjector implements MembersInjector<PlaceAboutActivity> {
    private final Provider<PlaceAboutPresenter> presenterProvider;

    public PlaceAboutActivity_MembersInjector(Provider<PlaceAboutPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<PlaceAboutActivity> create(Provider<PlaceAboutPresenter> presenterProvider) {
        return new PlaceAboutActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(PlaceAboutActivity instance) {
        // Each injectMembers call asks the provider again, so injecting the same activity twice
        // may store a different presenter, depending on the provider's scope.
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(PlaceAboutActivity instance, PlaceAboutPresenter presenter) {
        instance.presenter = presenter;
    }
}
