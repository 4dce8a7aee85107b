/*
 * Answers FeatureFlags queries from a JSON file bundled in the app's assets. The first call to any
 * flag method makes the lazy appConfig property open app_config.json, decode it as UTF-8 and parse
 * it with Gson into an AppConfig. That AppConfig is then kept for the life of this object. Each
 * override returns the matching AppConfig field as is, except the supported-features list, which
 * falls back to a fixed default when the field is null.
 */
package com.redmadrobot.evnovel.model.app

import android.content.Context
import account.FeatureFlags
import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import java.io.InputStreamReader

class AppConfigDataManager(
    private val context: Context,
    private val gson: Gson
) : FeatureFlags {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls parse the file once; if
     * parsing throws, the exception reaches the caller and the next access tries again.
     */
    private val appConfig: AppConfig by lazy {
        loadAppConfig()
    }

    /**
     * The charset is given explicitly so decoding does not depend on the device default; a missing
     * asset throws IOException and malformed JSON throws a Gson exception.
     */
    private fun loadAppConfig() : AppConfig =
        context.assets.open("app_config.json")
            .let { InputStreamReader(it, Charsets.UTF_8) }
            .let{ gson.fromJson(JsonReader(it), AppConfig::class.java) }

    override fun findMyBonusesEnabled() = appConfig.findMyBonusesEnabled
    override fun hasDistanceLimitAtOldFeed() = appConfig.hasDistanceLimitAtOldFeed
    override fun isAppDeprecated() = appConfig.isAppDeprecated
    override fun isGooglePayEnabled() = appConfig.isGooglePayEnabled
    override fun isTalvoVioTabEnabled() = appConfig.talvoVioTabEnabled
    override fun isChequeShowPromocodesCarousel() = appConfig.isChequeShowPromocodesCarousel
    override fun isInviteFriendsEnabled() = appConfig.isInviteFriendsEnabled
    override fun isInviteToSplitEnabled() = appConfig.isInviteToSplitEnabled
    override fun isSplitOnPaymentEnabled() = appConfig.isSplitOnPaymentEnabled
    override fun isOnboardingEnabled() = appConfig.isOnboardingEnabled
    override fun isPromocodesAvailable() = appConfig.isPromocodesAvailable
    override fun isRanksEnabled() = appConfig.isRanksEnabled
    override fun mapCarouselShowCheckInButton() = appConfig.mapCarouselShowCheckInButton
    override fun canSkipEmailValidationOnPayment() = appConfig.canSkipEmailValidationOnPayment
    override fun isOrganizationServicesPopUpEnabled() = appConfig.isOrganizationServicesPopUpEnabled
    override fun isUserPermittedPayByCard() = appConfig.isUserPermittedPayByCard
    override fun isReservationEnabled() = appConfig.reservations_enabled
    override fun isWalletsAvailable() = appConfig.isWalletsAvailable
    override fun isSupportInMessengersEnabled() = appConfig.isSupportInMessengersEnabled
    override fun showAllPlacesInCarousel() = appConfig.shouldShowAllPlacesInCarousel
    override fun showCampaignAllFilialsButton() = appConfig.showCampaignAllFilialsButton
    override fun showConfettiAnimation() = appConfig.showConfettiAnimation
    override fun showLogoInCampaign() = appConfig.showLogoInCampaign
    override fun showLottieAnimationsForServices() = appConfig.showLottieAnimationsForServices
    override fun showPinWithOrganizationIcon() = appConfig.showPinWithOrganizationIcon
    override fun showPlaceLogo() = appConfig.showPlaceLogo
    override fun showPublicOfferDocuments() = appConfig.showPublicOfferDocuments


    /**
     * Null here means the key was absent or null in the JSON, and then the same shared default
     * list is returned on every call.
     */
    override fun getOrganizationInfoSupportedFeatures(): ArrayList<String> =
        appConfig.organizationInfoSupportedFeatures ?: DEFAULT_ORGANIZATION_INFO_SUPPORTED_FEATURES

    companion object {
        private val DEFAULT_ORGANIZATION_INFO_SUPPORTED_FEATURES =
            arrayListOf("preorder", "delivery", "abonement", "vitrina")
    }
}
