/*
 * Presenter for the photo viewer that does nothing but report analytics. Its tracker is injected
 * from the order component in init, so it is set before either tracking method can run. Both
 * methods pass the photo position and count through to the event.
 */
package app.organization.presenter

import app.analytics.AnalyticsTracker
import app.di.AppComponentProvider
import com.redmadrobot.evnovel.model.analytics.Events
import javax.inject.Inject
import com.arellomobile.mvp.MvpView
import mvp.BasePresenter

class ImageViewerPresenter : BasePresenter<MvpView>() {

    @Inject
    internal lateinit var analytics: AnalyticsTracker

    init {
        AppComponentProvider.get().getOrderComponent().inject(this)
    }

    fun trackPhotoSwiped(position: Int, count: Int) {
        analytics.logEvent2(Events.placeInfoPhotoPreviewScreenItemSwiped(position, count))
    }

    fun trackPhotoPreviewOpen(position: Int, count: Int) {
        analytics.logEvent2(Events.placeInfoPhotoPreviewScreenOpen(position, count))
    }
}
