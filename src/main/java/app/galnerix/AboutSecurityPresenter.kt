package app.galnerix

import app.analytics.AnalyticsTracker
import app.di.AppComponentProvider
import com.redmadrobot.evnovel.model.analytics.Events
import javax.inject.Inject
import mvp.BasePresenter

class AboutSecurityPresenter : BasePresenter<Any>() {

    @Inject
    internal lateinit var analytics: AnalyticsTracker

    /**
     * Injection runs in the constructor, so analytics is set before onFirstViewAttach logs the
     * screen open.
     */
    init {
        AppComponentProvider.component().securityComponent().inject(this)
    }

    override fun onFirstViewAttach() {
        analytics.logEvent(Events.ABOUT_SECURITY_OPEN)
    }
}
