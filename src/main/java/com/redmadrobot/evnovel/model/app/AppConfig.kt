package com.redmadrobot.evnovel.model.app

import d7.c_2
import java.util.ArrayList

/**
 * organizationInfoSupportedFeatures is the only nullable property; every flag is a non-null
 * Boolean. That list is a mutable java.util.ArrayList, and the generated equals, hashCode and copy
 * use it. Changing its contents after construction therefore changes equality and hash, which can
 * break hashed collections holding this object. copy shares the same list instance, so a change
 * through one copy shows in the other.
 */
data class AppConfig(
    @c_2("onboarding_enabled") val isOnboardingEnabled: Boolean,
    @c_2("promocode_tab_enabled") val talvoVioTabEnabled: Boolean,
    @c_2("ranks_enabled") val isRanksEnabled: Boolean,
    @c_2("invite_friends_enabled") val isInviteFriendsEnabled: Boolean,
    @c_2("split_invite_enabled") val isInviteToSplitEnabled: Boolean,
    @c_2("split_on_payment_enabled") val isSplitOnPaymentEnabled: Boolean,
    @c_2("can_skip_email_validation_on_payment") val canSkipEmailValidationOnPayment: Boolean,
    @c_2("show_place_logo") val showPlaceLogo: Boolean,
    @c_2("show_confetti_animation") val showConfettiAnimation: Boolean,
    @c_2("show_campaign_all_filials_button") val showCampaignAllFilialsButton: Boolean,
    @c_2("show_logo_in_campaign") val showLogoInCampaign: Boolean,
    @c_2("show_pin_with_organization_icon") val showPinWithOrganizationIcon: Boolean,
    @c_2("is_user_permitted_pay_by_card") val isUserPermittedPayByCard: Boolean,
    @c_2("show_all_places_in_carousel") val shouldShowAllPlacesInCarousel: Boolean,
    @c_2("is_wallets_available") val isWalletsAvailable: Boolean,
    @c_2("is_promocodes_available") val isPromocodesAvailable: Boolean,
    @c_2("cheque_show_promocodes_carousel_instead_promocode_button") val isChequeShowPromocodesCarousel: Boolean,
    @c_2("show_lottie_animations_for_services") val showLottieAnimationsForServices: Boolean,
    @c_2("support_in_messengers_enabled") val isSupportInMessengersEnabled: Boolean,
    @c_2("find_my_bonuses_enabled") val findMyBonusesEnabled: Boolean,
    @c_2("show_public_offer_documents") val showPublicOfferDocuments: Boolean,
    @c_2("reservations_enabled") val reservations_enabled: Boolean,
    @c_2("google_pay_enabled") val isGooglePayEnabled: Boolean,
    @c_2("map_carousel_show_check_in_button") val mapCarouselShowCheckInButton: Boolean,
    @c_2("organization_services_popup_enabled") val isOrganizationServicesPopUpEnabled: Boolean,
    @c_2("organization_info_supported_features") val organizationInfoSupportedFeatures: ArrayList<String>?,
    @c_2("has_distance_limit_at_old_feed") val hasDistanceLimitAtOldFeed: Boolean,
    @c_2("app_deprecated") val isAppDeprecated: Boolean
)
