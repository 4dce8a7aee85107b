/*
 * Sends analytics events for the stamp gift screens and has no view logic of its own. The tracker
 * is injected when the presenter is constructed, and each public method then builds one event from
 * its arguments and logs it.
 */
package app.screen.injection

import app.analytics.AnalyticsTracker
import app.di.AppComponentProvider
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.plazius.model.app.marketing_campaigns.Gift
import com.redmadrobot.plazius.model.app.marketing_campaigns.ProgressGift
import javax.inject.Inject
import com.arellomobile.mvp.MvpView
import mvp.BasePresenter

class CheckInListItem : BasePresenter<MvpView>() {

    @Inject
    internal lateinit var analytics: AnalyticsTracker

    init {
        // Injection runs in init, so the lateinit tracker is set before any log method can run;
        // without it, the first call would throw UninitializedPropertyAccessException.
        AppComponentProvider.get().getDeviceComponent().inject(this)
    }


    fun logGiftScreenOpened(gift: Gift, organizationInfo: OrganizationInfo) {
        analytics.logEvent(
            Events.stampsGiftScreenOpened(
                gift.status,
                gift.chosenGift.giftDescription,
                gift.expirationDate,
                organizationInfo.name,
                organizationInfo.id
            )
        )
    }

    fun logStampikScreenOpened(progressGift: ProgressGift, organizationInfo: OrganizationInfo) {
        // The first event value is the number of stamps still missing. For example, a gift needing
        // 10 stamps with 7 collected reports 3. Nothing clamps this value.
        analytics.logEvent(
            Events.stampsStampikScreenOpened(
                progressGift.giftSettings.stampsCount - progressGift.userStampsProgress,
                progressGift.giftSettings.giftDescription.giftDescription,
                organizationInfo.name,
                organizationInfo.id
            )
        )
    }
}
