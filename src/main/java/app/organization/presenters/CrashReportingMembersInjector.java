package app.organization.presenters;

import com.redmadrobot.evnovel.model.analytics.CrashReporter;

import app.invite.SplitOrderUseCase2;

import app.resources2.ResourceManager;

import account.FeatureFlags;

import dagger.MembersInjector;

/**
 * Static field setters for SplitOrderPresenter. Each one overwrites its field and checks nothing,
 * so a null argument is stored as null.
 */
public final class CrashReportingMembersInjector implements MembersInjector<SplitOrderPresenter> {
    /**
     * The FeatureFlags value goes into the field named appConfigManager.
     */
    public static void injectSettings(SplitOrderPresenter crashReporting, FeatureFlags appConfigManager) {
        crashReporting.appConfigManager = appConfigManager;
    }

    public static void injectCrashReporter(SplitOrderPresenter crashReporting, CrashReporter crashReporter) {
        crashReporting.crashReporter = crashReporter;
    }

    /**
     * Despite the method name, this sets resourceManager.
     */
    public static void injectFeedService(SplitOrderPresenter crashReporting, ResourceManager resourceManager) {
        crashReporting.resourceManager = resourceManager;
    }

    public static void injectProvider(SplitOrderPresenter crashReporting, SplitOrderUseCase2 useCase) {
        crashReporting.useCase = useCase;
    }
}
