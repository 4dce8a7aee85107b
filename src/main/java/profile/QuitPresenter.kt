/*
 * Presenter whose init pulls a UserSession and an AnalyticsTracker from the device component. It
 * logs the session out with an optional login and records the exit submit and cancel analytics
 * events.
 */
package profile

import account.UserSession
import com.arellomobile.mvp.MvpView
import app.analytics.AnalyticsTracker
import app.di.AppComponentProvider
import com.redmadrobot.evnovel.model.analytics.Events
import javax.inject.Inject
import mvp.BasePresenter

class QuitPresenter : BasePresenter<MvpView>() {

    @Inject
    internal lateinit var authHolder: UserSession
    @Inject
    internal lateinit var analytics: AnalyticsTracker

    fun saveAuthToken(login: String? = null) {
        authHolder.logout(login)
    }

    /**
     * Injection runs at construction; the lateinit fields would throw if used before it.
     */
    init {
        AppComponentProvider.get().getDeviceComponent().inject(this)
    }

    fun trackExitSubmit() {
        analytics.logEvent2(Events.EXIT_SUBMIT)
    }

    fun trackExitCancel() {
        analytics.logEvent2(Events.EXIT_CANCEL)
    }
}
