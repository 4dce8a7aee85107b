/*
 * Provides ReferrerRepository behind ReferrerApi, built from the API holder and session. Two
 * consumers of that interface also take analytics, and the module holds no state.
 */
package app.di4

import account.UserSession
import app.analytics.AnalyticsTracker
import app.data.ReferrerRepository
import app.data2.ReferrerApi
import app.referral.ReferrerUseCase
import app.referral.ShareEventTracker
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder

/**
 * Note that provideShareEventTracker returns ShareEventTracker while provideReferralUseCase returns
 * ReferrerUseCase; both rely on the same ReferrerApi.
 */
class ReferrerModule {

    fun provideShareEventTracker(
        referrerRepository: ReferrerApi,
        analytics: AnalyticsTracker
    ): ShareEventTracker {
        return ShareEventTracker(referrerRepository, analytics)
    }

    fun provideReferrerRepository(
        api: ApiHolder<Api>,
        authHolder: UserSession
    ): ReferrerApi {
        return ReferrerRepository(api, authHolder)
    }

    /**
     * The parameter is named referralRepository but is typed ReferrerApi, so it takes the value
     * provideReferrerRepository returns, not ReferralModule's ReferralApi.
     */
    fun provideReferralUseCase(
        referralRepository: ReferrerApi,
        analytics: AnalyticsTracker
    ): ReferrerUseCase {
        return ReferrerUseCase(referralRepository, analytics)
    }

}
