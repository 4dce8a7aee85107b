/*
 * Completes an InjectedScreen by setting its user session, state binding and auth store after the
 * screen exists. The constructor or create stores one provider per dependency. injectMembers reads
 * them in that order and forwards each value to a public static setter, which callers may also use
 * alone.
 */
package app.injector;

import account.UserSession;
import app.auth.AuthStore;
import binding.StateBinding;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects dependencies into {@link InjectedScreen}.
 */
public final class InjectedScreen_MembersInjector implements MembersInjector<InjectedScreen> {
    private final Provider<UserSession> userSessionProvider;
    private final Provider<StateBinding> stateBindingProvider;
    private final Provider<AuthStore> authStoreProvider;

    /**
     * The three provider types differ, so an argument swap fails to compile.
     */
    public InjectedScreen_MembersInjector(Provider<UserSession> userSessionProvider, Provider<StateBinding> stateBindingProvider, Provider<AuthStore> authStoreProvider) {
        this.userSessionProvider = userSessionProvider;
        this.stateBindingProvider = stateBindingProvider;
        this.authStoreProvider = authStoreProvider;
    }

    public static MembersInjector<InjectedScreen> create(Provider<UserSession> userSessionProvider, Provider<StateBinding> stateBindingProvider, Provider<AuthStore> authStoreProvider) {
        return new InjectedScreen_MembersInjector(userSessionProvider, stateBindingProvider, authStoreProvider);
    }

    @Override
    public void injectMembers(InjectedScreen instance) {
        // Each provider is read once per injectMembers call and the values are not kept here, so
        // injecting another screen asks the providers again.
        injectUserSession(instance, userSessionProvider.get());
        injectStateBinding(instance, stateBindingProvider.get());
        injectAuthStore(instance, authStoreProvider.get());
    }

    /**
     * Assigns the field directly, with no null check, so a null argument leaves the field null.
     */
    public static void injectUserSession(InjectedScreen instance, UserSession userSession) {
        instance.userSession = userSession;
    }

    /**
     * Overwrites any earlier binding, so the last call wins.
     */
    public static void injectStateBinding(InjectedScreen instance, StateBinding stateBinding) {
        instance.stateBinding = stateBinding;
    }

    /**
     * Sets only this one field; other dependencies are injected separately.
     */
    public static void injectAuthStore(InjectedScreen instance, AuthStore authStore) {
        instance.authStore = authStore;
    }
}
