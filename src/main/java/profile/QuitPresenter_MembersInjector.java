/*
 * Puts a UserSession and an AnalyticsTracker into a QuitPresenter's fields. create stores the two
 * Providers; injectMembers draws one value from each and passes it to the static setter for that
 * field, authHolder first, then analytics.
 */
package profile;

import account.UserSession;
import app.analytics.AnalyticsTracker;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the @Inject fields of QuitPresenter (authHolder, analytics).
 */
public final class QuitPresenter_MembersInjector implements MembersInjector<QuitPresenter> {
    /**
     * The field named authHolder receives a UserSession; the Provider, setter and presenter field
     * keep that name.
     */
    private final Provider<UserSession> authHolderProvider;

    private final Provider<AnalyticsTracker> analyticsProvider;

    public QuitPresenter_MembersInjector(Provider<UserSession> authHolderProvider, Provider<AnalyticsTracker> analyticsProvider) {
        this.authHolderProvider = authHolderProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<QuitPresenter> create(Provider<UserSession> authHolderProvider, Provider<AnalyticsTracker> analyticsProvider) {
        return new QuitPresenter_MembersInjector(authHolderProvider, analyticsProvider);
    }

    @Override
    public void injectMembers(QuitPresenter instance) {
        injectAuthHolder(instance, authHolderProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
    }

    /**
     * A direct field write, so QuitPresenter's authHolder must be reachable from package profile;
     * no null check happens here.
     */
    public static void injectAuthHolder(QuitPresenter instance, UserSession authHolder) {
        instance.authHolder = authHolder;
    }

    public static void injectAnalytics(QuitPresenter instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
