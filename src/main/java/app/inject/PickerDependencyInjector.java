package app.inject;

import dagger.MembersInjector;

import app.push2.RefreshPushUseCase;

public final class PickerDependencyInjector implements MembersInjector<SessionManager> {
    /**
     * Sets the field directly, so pushUseCase must be visible to this package.
     */
    public static void injectDependency(SessionManager instance, RefreshPushUseCase use) {
        instance.pushUseCase = use;
    }
}
