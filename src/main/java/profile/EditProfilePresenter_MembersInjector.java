/*
 * Fills the four @Inject fields of an existing EditProfilePresenter. injectMembers reads each
 * provider once and passes the value to a static setter that assigns the field directly. The
 * setters can also be used alone by a caller that already holds the values. The use case arrives
 * as an EditProfileInteractor and is stored in profileEditUseCase.
 */
package profile;

import app.analytics.AnalyticsTracker;
import app.profile.viewmodel.EditProfileInteractor;
import app.resources2.ResourceManager;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the @Inject fields of EditProfilePresenter (profileEditUseCase, resourceManager,
 * analytics, crashReporter).
 */
public final class EditProfilePresenter_MembersInjector implements MembersInjector<EditProfilePresenter> {
    /**
     * Providers are kept instead of values, so no dependency is fetched while this injector is
     * built.
     */
    private final Provider<EditProfileInteractor> profileEditUseCaseProvider;
    private final Provider<ResourceManager> resourceManagerProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;
    private final Provider<CrashReporter> crashReporterProvider;

    public EditProfilePresenter_MembersInjector(Provider<EditProfileInteractor> profileEditUseCaseProvider, Provider<ResourceManager> resourceManagerProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<CrashReporter> crashReporterProvider) {
        this.profileEditUseCaseProvider = profileEditUseCaseProvider;
        this.resourceManagerProvider = resourceManagerProvider;
        this.analyticsProvider = analyticsProvider;
        this.crashReporterProvider = crashReporterProvider;
    }

    public static MembersInjector<EditProfilePresenter> create(Provider<EditProfileInteractor> profileEditUseCaseProvider, Provider<ResourceManager> resourceManagerProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<CrashReporter> crashReporterProvider) {
        return new EditProfilePresenter_MembersInjector(profileEditUseCaseProvider, resourceManagerProvider, analyticsProvider, crashReporterProvider);
    }

    /**
     * The order is use case, resource manager, analytics, crash reporter. Every call fetches fresh
     * values and overwrites the fields, so injecting the same presenter twice keeps the second
     * set.
     */
    @Override
    public void injectMembers(EditProfilePresenter instance) {
        injectProfileEditUseCase(instance, profileEditUseCaseProvider.get());
        injectResourceManager(instance, resourceManagerProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
        injectCrashReporter(instance, crashReporterProvider.get());
    }

    public static void injectProfileEditUseCase(EditProfilePresenter instance, EditProfileInteractor profileEditUseCase) {
        instance.profileEditUseCase = profileEditUseCase;
    }

    public static void injectResourceManager(EditProfilePresenter instance, ResourceManager resourceManager) {
        instance.resourceManager = resourceManager;
    }

    public static void injectAnalytics(EditProfilePresenter instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    /**
     * Assignment with no null check; a null crash reporter is stored as given.
     */
    public static void injectCrashReporter(EditProfilePresenter instance, CrashReporter crashReporter) {
        instance.crashReporter = crashReporter;
    }
}
