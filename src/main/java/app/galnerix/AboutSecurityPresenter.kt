/*
 * Logs one analytics event when the security info screen first gets a view, using a tracker
 * injected from the device component during construction, before any view attaches.
 */
package app.galnerix

import app.analytics.AnalyticsTracker
import app.di.AppComponentProvider
import com.redmadrobot.evnovel.model.analytics.Events
import javax.inject.Inject
import com.arellomobile.mvp.MvpView
import mvp.BasePresenter

class AboutSecurityPresenter : BasePresenter<MvpView>() {

    @Inject
    internal lateinit var analytics: AnalyticsTracker

    init {
        AppComponentProvider.get().getDeviceComponent().inject(this)
    }

    override fun onFirstViewAttach() {
        analytics.logEvent(Events.ABOUT_SECURITY_OPEN)
    }
}
