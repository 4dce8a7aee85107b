/*
 * Builds ReferralRepository behind ReferralApi from the API holder and session.
 * ReferralLinkTracker then takes that ReferralApi together with a ReferrerApi, the type
 * ReferrerModule provides, and analytics. No state is held, and each call makes a new object.
 */
package app.di4

import account.UserSession
import app.analytics.AnalyticsTracker
import app.data.ReferralRepository
import app.data2.ReferralApi
import app.data2.ReferrerApi
import app.referral.ReferralLinkTracker
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder

class ReferralModule {

    fun provideReferralRepository(
        api: ApiHolder<Api>,
        authHolder: UserSession
    ): ReferralApi {
        return ReferralRepository(api, authHolder)
    }

    fun provideReferralLinkTracker(
        referralRepository: ReferralApi,
        referrerRepository: ReferrerApi,
        analytics: AnalyticsTracker
    ): ReferralLinkTracker {
        return ReferralLinkTracker(
            referralRepository,
            referrerRepository, analytics
        )
    }

}
