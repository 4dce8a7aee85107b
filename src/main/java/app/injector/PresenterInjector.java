package app.injector;

import account.UserSession;
import app.auth.AuthStore;
import binding.StateBinding;
import dagger.MembersInjector;

/**
 * Injects dependencies into {@link InjectedScreen}.
 */
public final class PresenterInjector implements MembersInjector<InjectedScreen> {
    /**
     * Assigns the field directly, with no null check, so a null argument leaves the field null.
     */
    public static void injectUserSession(InjectedScreen instance, UserSession userSession) {
        instance.tertiaryDependency = userSession;
    }

    /**
     * Overwrites any earlier binding, so the last call wins.
     */
    public static void injectStateBinding(InjectedScreen instance, StateBinding stateBinding) {
        instance.primaryDependency = stateBinding;
    }

    /**
     * Sets only this one field; other dependencies are injected separately.
     */
    public static void injectAuthStore(InjectedScreen instance, AuthStore authStore) {
        instance.secondaryDependency = authStore;
    }
}
