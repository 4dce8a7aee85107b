package app.di4;

import auth.AuthValidationUseCase2;
import javax.inject.Provider;
import app.di.providers.ProviderUtils;

/**
 * Static-only holder with no state; the app module builds the AuthValidationUseCase2 and the
 * result is checked for null.
 */
public final class NavigationFactory implements Provider {
    public static AuthValidationUseCase2 provideNavigation(AppModule instance) {
        return ProviderUtils.requireNonNullObject(instance.provideEmptyStateHelper());
    }
}
