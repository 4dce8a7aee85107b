package account

/**
 * Долгосрочные актуальные фичи
 */
interface FeatureFlags {
    /**
     * Long-lived feature switches; implementations decide where each value comes from.
     */
    fun isInviteFriendsEnabled(): Boolean
    fun isAppDeprecated(): Boolean
    fun mapCarouselShowCheckInButton(): Boolean

    /** Включено ли отображение рейтинга в клубе \ визитке */
    fun isRanksEnabled(): Boolean

    fun showPinWithOrganizationIcon(): Boolean
    fun isSplitOnPaymentEnabled(): Boolean

    /**
     * When true, payment may proceed without a validated email.
     */
    fun canSkipEmailValidationOnPayment(): Boolean

    fun isWalletsAvailable(): Boolean
    fun isPromocodesAvailable(): Boolean
    fun hasDistanceLimitAtOldFeed(): Boolean

    fun findMyBonusesEnabled(): Boolean
    fun isOrganizationServicesPopUpEnabled(): Boolean

    /**
     * Gates Lottie animations on organization services.
     */
    fun showLottieAnimationsForServices(): Boolean

    /** Возможно ли отображение кнопки 'вся сеть' для кампании */
    fun showCampaignAllFilialsButton(): Boolean
    /**
     * Cheque screen switches: promocode carousel and code tab are controlled independently.
     */
    fun isChequeShowPromocodesCarousel(): Boolean
    fun isTalvoVioTabEnabled(): Boolean
    fun isGooglePayEnabled(): Boolean
    /**
     * Permission to pay by card is separate from Google Pay availability.
     */
    fun isUserPermittedPayByCard(): Boolean
    fun isInviteToSplitEnabled(): Boolean

    /** Включено ли отображение логотипов клубных мест в карусели */
    fun showPlaceLogo(): Boolean

    /** Показывать ли в карусели заведения все места из локации заведения */
    fun showAllPlacesInCarousel(): Boolean

    /** Возможно ли отображение анимации конфетти */
    fun showConfettiAnimation(): Boolean

    /** Возможно ли отображение логотипов в кампании */
    fun showLogoInCampaign(): Boolean

    fun showPublicOfferDocuments(): Boolean

    /**
     * Mutable list of feature keys that organization info supports; callers may modify the
     * returned list.
     */
    fun getOrganizationInfoSupportedFeatures(): ArrayList<String>
    fun isSupportInMessengersEnabled(): Boolean

    fun isOnboardingEnabled(): Boolean

    fun isReservationEnabled(): Boolean
}
