/*
 * Sets a SessionManager's pushUseCase field. injectMembers takes a RefreshPushUseCase from the
 * provider stored by create or the constructor and passes it to the static injectPushUseCase.
 */
package app.inject;

import dagger.MembersInjector;
import javax.inject.Provider;

import app.push2.RefreshPushUseCase;

public final class SessionManager_MembersInjector implements MembersInjector<SessionManager> {
    private final Provider<RefreshPushUseCase> dependencyProvider;

    public SessionManager_MembersInjector(Provider<RefreshPushUseCase> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    public static MembersInjector<SessionManager> create(Provider<RefreshPushUseCase> dependencyProvider) {
        return new SessionManager_MembersInjector(dependencyProvider);
    }

    @Override
    public void injectMembers(SessionManager instance) {
        // Each injection gets a fresh value from the provider, and the injector keeps none.
        injectPushUseCase(instance, dependencyProvider.get());
    }

    /**
     * Sets the field directly, so pushUseCase must be visible to this package.
     */
    public static void injectPushUseCase(SessionManager instance, RefreshPushUseCase use) {
        instance.pushUseCase = use;
    }
}
