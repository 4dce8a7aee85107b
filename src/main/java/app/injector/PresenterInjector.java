package app.injector;

import account.UserSession;
import app.auth.AuthStore;
import binding.StateBinding;
import dagger.MembersInjector;

/**
 * Injects dependencies into {@link InjectionTarget}.
 */
public final class PresenterInjector implements MembersInjector<InjectionTarget> {
    /**
     * Assigns the field directly, with no null check, so a null argument leaves the field null.
     */
    public static void injectUserSession(InjectionTarget instance, UserSession userSession) {
        instance.userSession = userSession;
    }

    /**
     * Overwrites any earlier binding, so the last call wins.
     */
    public static void injectStateBinding(InjectionTarget instance, StateBinding stateBinding) {
        instance.stateBinding = stateBinding;
    }

    /**
     * Sets only this one field; other dependencies are injected separately.
     */
    public static void injectAuthStore(InjectionTarget instance, AuthStore authStore) {
        instance.authStore = authStore;
    }
}
