/*
 * Fills the three @Inject fields of an existing InputTalvoVioPresenter. injectMembers takes one
 * value from each provider and hands it to the matching static setter, which writes the field
 * directly. The static setters can also be used alone by a caller that already holds the values.
 */
package pay;

import app.analytics.AnalyticsTracker;
import app.resources2.ResourceManager;
import app.talvovio.InputTalvoVioPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;
import talvovio.InputTalvoVioUseCase;

/**
 * Injects the @Inject fields of InputTalvoVioPresenter (inputTalvoVioUseCase, stringsProvider,
 * analytics).
 */
public final class InputTalvoVioPresenter_MembersInjector implements MembersInjector<InputTalvoVioPresenter> {
    private final Provider<InputTalvoVioUseCase> inputTalvoVioUseCaseProvider;
    private final Provider<ResourceManager> stringsProviderProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;

    public InputTalvoVioPresenter_MembersInjector(Provider<InputTalvoVioUseCase> inputTalvoVioUseCaseProvider, Provider<ResourceManager> stringsProviderProvider, Provider<AnalyticsTracker> analyticsProvider) {
        this.inputTalvoVioUseCaseProvider = inputTalvoVioUseCaseProvider;
        this.stringsProviderProvider = stringsProviderProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<InputTalvoVioPresenter> create(Provider<InputTalvoVioUseCase> inputTalvoVioUseCaseProvider, Provider<ResourceManager> stringsProviderProvider, Provider<AnalyticsTracker> analyticsProvider) {
        return new InputTalvoVioPresenter_MembersInjector(inputTalvoVioUseCaseProvider, stringsProviderProvider, analyticsProvider);
    }

    /**
     * Each call fetches fresh values and overwrites the fields, in the order use case, resource
     * manager, analytics, so a second call replaces what the first one set.
     */
    @Override
    public void injectMembers(InputTalvoVioPresenter instance) {
        injectInputTalvoVioUseCase(instance, inputTalvoVioUseCaseProvider.get());
        injectResourceManager(instance, stringsProviderProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
    }

    /**
     * Plain assignment with no null check; a null from the provider is stored as given, and the
     * field must be accessible from this class.
     */
    public static void injectInputTalvoVioUseCase(InputTalvoVioPresenter instance, InputTalvoVioUseCase inputTalvoVioUseCase) {
        instance.inputTalvoVioUseCase = inputTalvoVioUseCase;
    }

    /**
     * The resource manager goes into the presenter's stringsProvider field, fed by
     * stringsProviderProvider.
     */
    public static void injectResourceManager(InputTalvoVioPresenter instance, ResourceManager stringsProvider) {
        instance.stringsProvider = stringsProvider;
    }

    public static void injectAnalytics(InputTalvoVioPresenter instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
