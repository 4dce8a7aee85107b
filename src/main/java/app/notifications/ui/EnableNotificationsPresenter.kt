/*
 * Presenter for a notification-permission prompt screen that logs analytics events tagged with the
 * organization name, organization id and order id from its params. The init block injects the
 * tracker and then logs a screen-open event. Content starts hidden on first attach. Enable logs a
 * click and shows content, close logs a cancel and closes, and dismiss closes without logging.
 */
package app.notifications.ui

import app.analytics.AnalyticsTracker
import app.di.AppComponentProvider
import app.ui.view.ScreenView
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.model.ui_data.notifications.EnableNotificationsParams
import mvp.BasePresenter
import javax.inject.Inject

class EnableNotificationsPresenter(
    private val params: EnableNotificationsParams
) : BasePresenter<ScreenView>() {

    @Inject
    internal lateinit var analytics: AnalyticsTracker

    init {
        // Injection must run before the log call below, because reading the lateinit tracker
        // earlier throws UninitializedPropertyAccessException.
        AppComponentProvider.get().getDeviceComponent().inject(this)

        analytics.logEvent(
            Events.enableNotificationsScreenOpen(
                params.organizationName,
                params.organizationId,
                params.orderId
            )
        )
    }

    fun onEnableClicked() {
        analytics.logEvent(
            Events.enableNotificationsClicked(
                params.organizationName,
                params.organizationId,
                params.orderId
            )
        )

        viewState.showContent()
    }

    /**
     * Unlike onCloseClicked, this closes silently with no analytics event.
     */
    fun onDismissClicked() {
        viewState.close()
    }

    fun onCloseClicked() {
        analytics.logEvent(
            Events.enableNotificationsCancel(
                params.organizationName,
                params.organizationId,
                params.orderId
            )
        )

        viewState.close()
    }

    override fun onFirstViewAttach() {
        viewState.hideContent()
    }

}
