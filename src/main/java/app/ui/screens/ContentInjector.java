package app.ui.screens;

import app.analytics.AnalyticsTracker;
import dagger.MembersInjector;

/**
 * Static setter for the single analytics field of RankInfoPresenter.
 */
public final class ContentInjector implements MembersInjector<RankInfoPresenter> {

    public static void injectContent(RankInfoPresenter instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
