/*
 * Builds a ReferralLinkTracker by calling ReferralModule.provideReferralLinkTracker with a
 * ReferralApi, a ReferrerApi and an AnalyticsTracker. The factory stores a provider for each
 * beside the module. get() resolves them in that order and delegates to the static
 * provideReferralLinkTracker, which passes the result through ProviderUtils.requireNonNullObject
 * before returning it. The ReferralApi input is the type ReferralModule_ProvideReferralApiFactory
 * supplies, and the ReferrerApi input is the type ReferrerModule_ProvideReferrerApiFactory
 * supplies.
 */
package app.di4;

import app.analytics.AnalyticsTracker;
import app.data2.ReferralApi;
import app.data2.ReferrerApi;
import app.referral.ReferralLinkTracker;
import javax.inject.Provider;
import app.di.providers.ProviderUtils;

/**
 * Builds a ReferralLinkTracker via the referral module's statistics use case from referral and
 * referrer APIs plus an analytics tracker.
 */
public final class ReferralModule_ProvideReferralLinkTrackerFactory implements Provider {
    private final ReferralModule module;

    /**
     * Referral and referrer are separate types, each with its own provider, and the tracker needs
     * both.
     */
    private final Provider<ReferralApi> referralApiProvider;

    private final Provider<ReferrerApi> referrerApiProvider;

    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    public ReferralModule_ProvideReferralLinkTrackerFactory(ReferralModule module,
                            Provider<ReferralApi> referralApiProvider,
                            Provider<ReferrerApi> referrerApiProvider,
                            Provider<AnalyticsTracker> analyticsTrackerProvider) {
        // Only stores references; all three providers are first read in get().
        this.module = module;
        this.referralApiProvider = referralApiProvider;
        this.referrerApiProvider = referrerApiProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }


    public static ReferralModule_ProvideReferralLinkTrackerFactory create(ReferralModule module, Provider<ReferralApi> referralApiProvider, Provider<ReferrerApi> referrerApiProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
        // Each call creates an independent factory over the given providers.
        return new ReferralModule_ProvideReferralLinkTrackerFactory(module, referralApiProvider, referrerApiProvider, analyticsTrackerProvider);
    }

    /**
     * Arguments reach the module in the same order as its parameters; the result goes through
     * checkNotNull, so a null from the module fails here.
     */
    public static ReferralLinkTracker provideReferralLinkTracker(ReferralModule module, ReferralApi referralApi, ReferrerApi referrerApi, AnalyticsTracker analyticsTracker) {

        return ProviderUtils.requireNonNullObject(
                module.provideReferralLinkTracker(
                        referralApi,
                        referrerApi,
                        analyticsTracker
                )
        );
    }

    @Override
    public ReferralLinkTracker get() {
        // All three providers are read on each call; the factory caches nothing.
        return provideReferralLinkTracker(module, referralApiProvider.get(), referrerApiProvider.get(), analyticsTrackerProvider.get());
    }
}
