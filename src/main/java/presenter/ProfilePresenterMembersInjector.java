package presenter;

import app.analytics.AnalyticsTracker;
import app.resources2.ResourceManager;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import app.nfc.SendPosNfcTagUseCase;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Each method sets one field, so the injector decides the order and which fields are filled.
 */
public final class ProfilePresenterMembersInjector implements MembersInjector<PosNfcTagPresenter> {
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  private final Provider<ResourceManager> managerProvider;

  private final Provider<SendPosNfcTagUseCase> sendPosNfcTagUseCaseProvider;

  public ProfilePresenterMembersInjector(Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<CrashReporter> crashReporterProvider, Provider<ResourceManager> managerProvider, Provider<SendPosNfcTagUseCase> sendPosNfcTagUseCaseProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.crashReporterProvider = crashReporterProvider;
    this.managerProvider = managerProvider;
    this.sendPosNfcTagUseCaseProvider = sendPosNfcTagUseCaseProvider;
  }

  public static MembersInjector<PosNfcTagPresenter> create(Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<CrashReporter> crashReporterProvider, Provider<ResourceManager> managerProvider, Provider<SendPosNfcTagUseCase> sendPosNfcTagUseCaseProvider) {
    return new ProfilePresenterMembersInjector(analyticsTrackerProvider, crashReporterProvider, managerProvider, sendPosNfcTagUseCaseProvider);
  }

  @Override
  public void injectMembers(PosNfcTagPresenter instance) {
    injectAnalytics(instance, analyticsTrackerProvider.get());
    injectCrashReporter(instance, crashReporterProvider.get());
    injectConfig(instance, managerProvider.get());
    injectRouter(instance, sendPosNfcTagUseCaseProvider.get());
  }


    public static void injectAnalytics(final PosNfcTagPresenter profilePresenter, final AnalyticsTracker analyticsTracker) {
        profilePresenter.analytics = analyticsTracker;
    }

    public static void injectCrashReporter(final PosNfcTagPresenter profilePresenter, final CrashReporter crashReporter) {
        profilePresenter.crashReporter = crashReporter;
    }

    public static void injectConfig(final PosNfcTagPresenter profilePresenter, final ResourceManager manager) {
        profilePresenter.resourceManager = manager;
    }

    /**
     * Despite the method name, this sets the NFC tag use case field.
     */
    public static void injectRouter(final PosNfcTagPresenter profilePresenter, final SendPosNfcTagUseCase sendPosNfcTagUseCase) {
        profilePresenter.sendPosNfcTagUseCase = sendPosNfcTagUseCase;
    }
}
