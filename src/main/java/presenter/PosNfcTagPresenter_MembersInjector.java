/*
 * Sets the four fields of a PosNfcTagPresenter through static methods only. It holds no providers
 * and has neither injectMembers nor create, so the caller must supply every value and decide which
 * setters to run.
 */
package presenter;

import app.analytics.AnalyticsTracker;
import app.resources2.ResourceManager;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import app.nfc.SendPosNfcTagUseCase;
/**
 * Each method sets one field, so the injector decides the order and which fields are filled.
 */
public final class PosNfcTagPresenter_MembersInjector {

    /**
     * Writes the field with no null check; the parameter named profilePresenter is the
     * PosNfcTagPresenter being filled.
     */
    public static void injectAnalytics(final PosNfcTagPresenter profilePresenter, final AnalyticsTracker analyticsTracker) {
        profilePresenter.analytics = analyticsTracker;
    }

    public static void injectCrashReporter(final PosNfcTagPresenter profilePresenter, final CrashReporter crashReporter) {
        profilePresenter.crashReporter = crashReporter;
    }

    public static void injectResourceManager(final PosNfcTagPresenter profilePresenter, final ResourceManager manager) {
        profilePresenter.resourceManager = manager;
    }

    /**
     * Sets the NFC tag use case field.
     */
    public static void injectSendPosNfcTagUseCase(final PosNfcTagPresenter profilePresenter, final SendPosNfcTagUseCase sendPosNfcTagUseCase) {
        profilePresenter.sendPosNfcTagUseCase = sendPosNfcTagUseCase;
    }
}
