package profile;

import account.UserSession;
import app.analytics.AnalyticsTracker;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the @Inject fields of QuitPresenter (authHolder, analytics, authHolder).
 */
public final class QuitPresenter_MembersInjector implements MembersInjector<QuitPresenter> {
    private final Provider<UserSession> authHolderProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;
    private final Provider<UserSession> authHolderProvider;

    public QuitPresenter_MembersInjector(Provider<UserSession> authHolderProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<UserSession> authHolderProvider) {
        this.authHolderProvider = authHolderProvider;
        this.analyticsProvider = analyticsProvider;
        this.authHolderProvider = authHolderProvider;
    }

    public static MembersInjector<QuitPresenter> create(Provider<UserSession> authHolderProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<UserSession> authHolderProvider) {
        return new QuitPresenter_MembersInjector(authHolderProvider, analyticsProvider, authHolderProvider);
    }

    @Override
    public void injectMembers(QuitPresenter instance) {
        injectUserSession(instance, authHolderProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
        injectSession(instance, authHolderProvider.get());
    }

    public static void injectUserSession(QuitPresenter instance, UserSession authHolder) {
        instance.authHolder = authHolder;
    }

    public static void injectAnalytics(QuitPresenter instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    public static void injectSession(QuitPresenter instance, UserSession authHolder) {
        instance.authHolder = authHolder;
    }
}
