package app.auth4;

import app.resources2.ResourceManager;
import auth.AuthUseCase;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import ru.evnovel.guestapp.presentation.router.start.StartRouter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the @Inject fields of CheckSmsPresenter (checkSmsUseCase, resourceManager, startRouter, crashReporter).
 */
public final class CheckSmsPresenter_MembersInjector implements MembersInjector<CheckSmsPresenter> {
    private final Provider<AuthUseCase> checkSmsUseCaseProvider;

    private final Provider<ResourceManager> resourceManagerProvider;

    private final Provider<StartRouter> startRouterProvider;

    private final Provider<CrashReporter> crashReporterProvider;

    public CheckSmsPresenter_MembersInjector(Provider<AuthUseCase> checkSmsUseCaseProvider, Provider<ResourceManager> resourceManagerProvider, Provider<StartRouter> startRouterProvider, Provider<CrashReporter> crashReporterProvider) {
        this.checkSmsUseCaseProvider = checkSmsUseCaseProvider;
        this.resourceManagerProvider = resourceManagerProvider;
        this.startRouterProvider = startRouterProvider;
        this.crashReporterProvider = crashReporterProvider;
    }

    public static MembersInjector<CheckSmsPresenter> create(Provider<AuthUseCase> checkSmsUseCaseProvider, Provider<ResourceManager> resourceManagerProvider, Provider<StartRouter> startRouterProvider, Provider<CrashReporter> crashReporterProvider) {
        return new CheckSmsPresenter_MembersInjector(checkSmsUseCaseProvider, resourceManagerProvider, startRouterProvider, crashReporterProvider);
    }

    @Override
    public void injectMembers(CheckSmsPresenter instance) {
        injectCheckSmsUseCase(instance, checkSmsUseCaseProvider.get());
        injectResourceManager(instance, resourceManagerProvider.get());
        injectStartRouter(instance, startRouterProvider.get());
        injectCrashReporter(instance, crashReporterProvider.get());
    }

    public static void injectCheckSmsUseCase(CheckSmsPresenter instance, AuthUseCase checkSmsUseCase) {
        instance.checkSmsUseCase = checkSmsUseCase;
    }

    public static void injectResourceManager(CheckSmsPresenter instance, ResourceManager resourceManager) {
        instance.resourceManager = resourceManager;
    }

    public static void injectStartRouter(CheckSmsPresenter instance, StartRouter startRouter) {
        instance.startRouter = startRouter;
    }

    public static void injectCrashReporter(CheckSmsPresenter instance, CrashReporter crashReporter) {
        instance.crashReporter = crashReporter;
    }
}
