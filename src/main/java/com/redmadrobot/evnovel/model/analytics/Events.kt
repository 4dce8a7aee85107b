/*
 * Builds the analytics events the app reports. One object holds ready-made events with no
 * parameters as properties, and factory functions that turn screen data into events. Every event
 * passes through build, which tags it with the General contour and the category's title string and
 * attaches an optional parameter map. Factories with nullable inputs start from a mutable map and
 * add a key only when its value is present, because the maps hold non-null Any values; a missing
 * key therefore stands for null. A few factories return a list of two events, pairing a screen
 * event with the shared transaction_success event from successfulTransaction.
 */
package com.redmadrobot.evnovel.model.analytics

import app.checkout2.OrderSumLabel
import app.order.params.SplitSource
import com.redmadrobot.evnovel.model.app.FullOrganization
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.Wallet
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.evnovel.model.app.hisotry.OrderHistoryInfo
import com.redmadrobot.evnovel.model.app.hisotry.OrderHistoryType
import com.redmadrobot.plazius.model.app.marketing_campaigns.GiftStatus
import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.plazius.model.enum_to_splitt.OrderStatus
import com.redmadrobot.plazius.model.enum_to_splitt.OrganizationFeatureCode
import com.redmadrobot.plazius.model.enum_to_splitt.PaymentTypeCode
import java.util.Locale
import ru.evnovel.guestapp.core.model.common.EvnovelDateTime
import ru.evnovel.guestapp.model.place.ShortPlace

object Events {

  /**
   * Compile-time constant, so each use of it is inlined as the literal "manual".
   */
  const val TIPS_MANUAL = "manual"

  /**
   * Each val event is created once, when Events is first initialized, and the same AnalyticEvent
   * instance is handed out on every use. These are built without a map, so their params stay null.
   */
  val EXIT = build(Category.Profile, "exit")
  val EXIT_SUBMIT = build(Category.Profile, "exit_submit")
  val EXIT_CANCEL = build(Category.Profile, "exit_cancel")

  // region LOGIN
  val PHONE_SCREEN = build(Category.Common, "phone_screen")
  /**
   * The three SMS-code screen events are filed under PhoneNumber. The quoted strings are the exact
   * event names sent; the property names exist only in code.
   */
  val SMS_CODE_START = build(Category.PhoneNumber, "activate_code_screen")
  val SMS_CODE_REPEAT = build(Category.PhoneNumber, "activate_code_new_sms")
  val SMS_CODE_SUCCESS = build(Category.PhoneNumber, "activate_code_screen_ok")

  /**
   * The given string is sent as "phone" exactly as passed. No hashing happens here, so the caller
   * must supply the already-prepared value.
   */
  fun getPhoneScreenOk(hashedPhone: String) = build(Category.Common, "phone_screen_ok", mapOf("phone" to hashedPhone))

  /**
   * Starts from a mutable map so "code" can be left out when code is null, while message and the
   * AuthType value are always present. For example, code null, message "Bad" and PHONE give
   * {message=Bad, reg_mode=phone}.
   */
  fun getErrorAuth(code: String?, message: String, authType: AuthType): AnalyticEvent =
    build(Category.PhoneNumber, "activate_code_error", mutableMapOf<String, Any>("message" to message, "reg_mode" to authType.value)
        .apply { if (code != null) put("code", code) })

  /**
   * Same pattern as getErrorAuth: "reg_mode" is always sent and "phone" only when a phone is
   * given, under PhoneNumber with the name "auth".
   */
  fun getSuccessAuth(phone: String?, authType: AuthType): AnalyticEvent =
    build(Category.PhoneNumber, "auth", mutableMapOf<String, Any>("reg_mode" to authType.value)
        .apply { if (phone != null) put("phone", phone) })

  /**
   * Each constant's value is the string sent as "reg_mode", so adding a constant adds a new value
   * that analytics can receive.
   */
  enum class AuthType(val value: String) {
    PHONE("phone")
  }

  // endregion

  val CAMPAIGN_TAB_TAPPED = build(Category.PlacesList, "campaigns_tap")

  /**
   * Every event in this object is built here. The contour is fixed to General, and the category is
   * sent as category.title rather than the enum constant's name. params defaults to null, so
   * events built without a map carry null rather than an empty map.
   */
  internal fun build(category: Category, name: String, params: Map<String, Any>? = null): AnalyticEvent =
    AnalyticEvent(AnalyticEvent.Contour.General, category.title, name, params)

  // region MAIN SCREEN

    fun campaignInviteFriendsOpened(
        campaignName: String,
        campaignId: String,
        clickSource: String,
        placeName: String,
        placeId: String
    ) = getBaseCampaign("campaigns_invite_screen", placeName, campaignName, clickSource, placeId, campaignId)

    /**
     * Arguments reach getBaseCampaign by position, and its parameter order (name, placeName,
     * campaignName, clickSource, placeId, campaignId) differs from this function's. Reordering
     * either side silently swaps values between keys.
     */
    fun campaignOpened(
        campaignName: String,
        campaignId: String,
        clickSource: String,
        placeName: String,
        placeId: String
    ) = getBaseCampaign("campaigns_screen", placeName, campaignName, clickSource, placeId, campaignId)

    /**
     * Shared by the campaign-screen factories: the event name varies while the five keys stay
     * fixed, all under CampaignInfo. Every parameter is a String, so the compiler cannot catch a
     * mismatched argument order.
     */
    private fun getBaseCampaign(
        name: String,
        placeName: String,
        campaignName: String,
        clickSource: String,
        placeId: String,
        campaignId: String
    ) = build(
        Category.CampaignInfo,
        name,
        mapOf(
            "campaign_id" to campaignId,
            "campaign_name" to campaignName,
            "click_source" to clickSource,
            "name" to placeName,
            "place_id" to placeId
        )
    )

    /**
     * Each constant's value is a lowercase source label. The campaign factories here take
     * clickSource as a plain String, so the caller chooses the text.
     */
    enum class CampaignScreenSource(val value: String) {
        FEED_NEAREST("feed_nearest"),
        FEED_OTHER("feed_other"),
        PLACE("place"),
        TAB_CAMPAIGNS("tab_campaigns"),
        OTHER("other")
    }

    /**
     * onboarding defaults to false, which sends type "to_pay"; true sends "onboarding".
     * tapToBindCardEvent and tapToSkipBindingCardEvent use the same mapping.
     */
    fun bindCardOfferOpenEvent(
        onboarding: Boolean = false
    ) = build(
        Category.LinkCardAfterCheck,
        "bind_card_offer_screen",
        mapOf(
            "type" to if (onboarding) "onboarding" else "to_pay"
        )
    )

    // Only the non-null values are added to the map.
    private fun getReferralAdditionalParams(
        orgId: String?,
        orgName: String?,
        type: String?
    ): MutableMap<String, Any> {
        // A fresh map is made on each call, so callers can add their own keys through apply
        // without affecting other events. With all three inputs null the event carries an empty
        // map, not null.
        val result = mutableMapOf<String, Any>()
        // Keys are renamed on the way in: orgId is sent as "id" and orgName as "name".
        orgId?.let { result["id"] = it }
        orgName?.let { result["name"] = it }
        type?.let { result["type"] = it }
        return result
    }


    /**
     * Built once when the object is initialized, with source fixed to the MAIN_SCREEN title
     * "main_screen".
     */
    val mainScreenCodeForCashierTap = build(
        Category.PersonalFeed,
        "code_for_cashier_tap",
        mapOf("source" to CodeForReceiptAndCashierSource.MAIN_SCREEN.title)
    )

    val mainScreenNotificationEnable =
        build(Category.PersonalFeed, "main_scr_push_enable")

    val mainScreenGeolocationEnable =
        build(Category.PersonalFeed, "main_scr_geo_enable")

    /**
     * screen_size, success and user_city_id are always present. The two coordinates are optional
     * and are added independently of each other.
     */
    fun mainScreenShowAfterLaunch(
        screenSize: Int,
        success: Boolean,
        userCityId: Int,
        geoLong: Double?,
        geoLat: Double?
    ) = build(
        Category.PersonalFeed,
        "main_screen_show",
        mutableMapOf<String, Any>(
            "screen_size" to screenSize,
            "success" to success,
            "user_city_id" to userCityId
        ).apply {
            // Each coordinate is checked on its own: geoLong 37.6 with geoLat null sends geo_long
            // but no geo_lat.
            if (geoLong != null) put("geo_long", geoLong)
            if (geoLat != null) put("geo_lat", geoLat)
        }
    )

    /**
     * direction is sent as its title, so DESCENDING gives "descending". The three nullable inputs
     * become optional keys; check the key each one goes under below, since id is stored as
     * "band_ID" and bandId as "band_name".
     */
    fun mainScreenFeedListScroll(
        id: String?,
        direction: PersonalFeedScrollDirection,
        bandId: String?,
        bandOrderNumber: Int,
        bandStartPositionId: String?,
        bandStartPosName: String,
        bandStartPositionNumber: Int
    ) = build(
        Category.PersonalFeed,
        "main_screen_band_scroll",
        mutableMapOf<String, Any>(
            "direction" to direction.title,
            "band_order_number" to bandOrderNumber,
            "band_start_position_name" to bandStartPosName,
            "band_start_position_number" to bandStartPositionNumber
        ).apply {
            // Keys are case-sensitive strings, so "band_ID" keeps its capitals.
            if (id != null) put("band_ID", id)
            if (bandId != null) put("band_name", bandId)
            if (bandStartPositionId != null) put("band_start_position_id", bandStartPositionId)
        }
    )

    /**
     * title is the string sent as "direction"; the enum name itself is not sent.
     */
    enum class PersonalFeedScrollDirection(val title: String) {
        ASCENDING("ascending"),
        DESCENDING("descending")
    }

    /**
     * reservationFilterRestCount is sent as an Int, not converted to a string.
     */
    fun mainScreenFeedReservationTap(
        filterName: String,
        reservationFilterRestCount: Int
    ) = build(
        Category.PersonalFeed,
        "reserv_band_tap",
        mapOf(
            "reservation_filter_name" to filterName,
            "reservation_filter_rest_count" to reservationFilterRestCount
        )
    )

    /**
     * Takes no parameters, so the event's params are null.
     */
    fun mainScreenCodeForCashierClose() =
        build(Category.PersonalFeed, "code_for_cashier_close")


    /**
     * The four mainScreen*Tap functions starting here differ only in the event name. Each sends
     * location_enable and the tap flag under the key "is_first_tap".
     */
    fun mainScreenCheckTap(locationEnable: Boolean, tap: Boolean): AnalyticEvent =
        build(
            Category.MainScreen, "mainscreen_tap_bill", mapOf(
                "location_enable" to locationEnable, "is_first_tap" to tap
            )
        )

    fun mainScreenPreorderTap(locationEnable: Boolean, tap: Boolean): AnalyticEvent =
        build(
            Category.MainScreen, "mainscreen_tap_preorder", mapOf(
                "location_enable" to locationEnable, "is_first_tap" to tap
            )
        )

    fun mainScreenReserveTap(locationEnable: Boolean, tap: Boolean): AnalyticEvent =
        build(
            Category.MainScreen, "mainscreen_tap_reservation", mapOf(
                "location_enable" to locationEnable, "is_first_tap" to tap
            )
        )

    fun mainScreenBonusesTap(locationEnable: Boolean, tap: Boolean): AnalyticEvent =
        build(
            Category.MainScreen, "mainscreen_tap_bonuses", mapOf(
                "location_enable" to locationEnable, "is_first_tap" to tap
            )
        )

    /**
     * Same shape as the other main-screen taps, but the second flag is sent as
     * "is_delivery_club_app_installed" instead of "is_first_tap".
     */
    fun mainScreenDeliveryTap(locationEnable: Boolean, installed: Boolean): AnalyticEvent =
        build(
            Category.MainScreen, "mainscreen_tap_delivery_club", mapOf(
                "location_enable" to locationEnable, "is_delivery_club_app_installed" to installed
            )
        )

    /**
     * Shares the event name "cardview_tap_bill" with onPayOrderInCardOnFeedClicked but is filed
     * under PersonalFeed instead of MainScreen, so only the category tells the two apart.
     */
    fun mainScreenCardBillTap(placeId: String, placeName: String): AnalyticEvent =
        build(
            Category.PersonalFeed, "cardview_tap_bill", mapOf(
                "place_id" to placeId, "name" to placeName
            )
        )

    /**
     * Likewise shares "cardview_tap_reservation" with onReserveInCardOnFeedClicked, distinguished
     * only by the PersonalFeed category.
     */
    fun mainScreenCardviewReserveClick(placeId: String, placeName: String): AnalyticEvent =
        build(
            Category.PersonalFeed, "cardview_tap_reservation", mapOf(
                "place_id" to placeId, "name" to placeName
            )
        )

    fun mainScreenCardPreorderTap(placeId: String, placeName: String): AnalyticEvent =
        build(
            Category.PersonalFeed, "cardview_tap_preorder", mapOf(
                "place_id" to placeId, "name" to placeName
            )
        )
    // endregion

    fun onRankTap(organizationName: String, organizationId: String, openUrl: Boolean,  fsmOn: Boolean): AnalyticEvent =
        build(
            Category.PlaceInfo, "rank_screen_tap", mapOf(
                "name" to organizationName,
                "id" to organizationId,
                "fire" to openUrl,
                "isPushNotEnabled" to fsmOn
            )
        )

    /**
     * id and name are sent under the short keys "id" and "name", like most PlaceInfo events here.
     */
    fun rankInfoScreenOpen(name: String, id: String): AnalyticEvent =
        build(
            Category.PlaceInfo, "rank_screen_about_ranks", mapOf(
                "name" to name, "id" to id
            )
        )

    fun ranksInfoScreenOpenTap(name: String, id: String): AnalyticEvent =
        build(
            Category.PlaceInfo, "rank_screen_about_ranks_tap", mapOf(
                "name" to name, "id" to id
            )
        )

    /**
     * payOrderInFeedClicked and payOrderInFeedShown send identical keys and differ only in name
     * (feed_tap_bill versus feed_show_bill).
     */
    fun payOrderInFeedClicked(placeId: String, isClosest: Boolean, placeName: String): AnalyticEvent =
        build(
            Category.MainScreen, "feed_tap_bill", mapOf(
                "place_id" to placeId, "is_closest_rest" to isClosest, "name" to placeName
            )
        )

    fun payOrderInFeedShown(placeId: String, isClosest: Boolean, placeName: String): AnalyticEvent =
        build(
            Category.MainScreen, "feed_show_bill", mapOf(
                "place_id" to placeId, "is_closest_rest" to isClosest, "name" to placeName
            )
        )

    fun onPayOrderInCardOnFeedClicked(placeId: String, placeName: String): AnalyticEvent =
        build(
            Category.MainScreen, "cardview_tap_bill", mapOf(
                "place_id" to placeId, "name" to placeName
            )
        )

    fun onPreOrderInCardOnFeedClicked(placeId: String, placeName: String): AnalyticEvent =
        build(
            Category.MainScreen, "cardview_tap_preorder", mapOf(
                "place_id" to placeId, "name" to placeName
            )
        )

    fun onReserveInCardOnFeedClicked(placeId: String, placeName: String): AnalyticEvent =
        build(
            Category.MainScreen, "cardview_tap_reservation", mapOf(
                "place_id" to placeId, "name" to placeName
            )
        )


    /**
     * Unlike placesPayOrderButtonTap just below, this one is filed under Reservation, and that
     * category's title is what gets sent.
     */
    fun placesReservationButtonTap(placeId: String, placeName: String): AnalyticEvent =
        build(
            Category.Reservation, "merchant_screen_reservation_tapped", mapOf(
                "place_id" to placeId, "name" to placeName
            )
        )

    fun placesPayOrderButtonTap(placeId: String, placeName: String): AnalyticEvent =
        build(
            Category.PlaceInfo, "merchant_screen_bill_tapped", mapOf(
                "place_id" to placeId, "name" to placeName
            )
        )

    /**
     * The reservation-flow events send the place as "merchant_id" and "merchant_name" rather than
     * "place_id" and "name".
     */
    fun reservationDetailsScreen(placeId: String, placeName: String): AnalyticEvent =
        build(
            Category.Reservation, "reservation_details_screen", mapOf(
                "merchant_id" to placeId,
                "merchant_name" to placeName
            )
        )

    fun reservationDetailsTapToNext(placeId: String, placeName: String): AnalyticEvent =
        build(
            Category.Reservation, "reservation_details_reservation_tap", mapOf(
                "merchant_id" to placeId,
                "merchant_name" to placeName
            )
        )

    fun reservationDetailsTapToClose(placeId: String, placeName: String): AnalyticEvent =
        build(
            Category.Reservation, "reservation_details_close_tap", mapOf(
                "merchant_id" to placeId,
                "merchant_name" to placeName
            )
        )

    /**
     * Only the error text is sent; no place identifiers go with it.
     */
    fun reservationError(errorText: String): AnalyticEvent =
        build(
            Category.Reservation, "reservation_details_screen_error",
            mapOf(
                "error_text" to errorText
            )
        )

    fun reservationStartScreen(placeId: String, placeName: String): AnalyticEvent =
        build(
            Category.Reservation, "reservation_date_and_persons_screen", mapOf(
                "merchant_id" to placeId,
                "merchant_name" to placeName
            )
        )

    fun reservationStartTapToNext(placeId: String, placeName: String): AnalyticEvent =
        build(
            Category.Reservation, "reservation_date_and_persons_screen_next_tap", mapOf(
                "merchant_id" to placeId,
                "merchant_name" to placeName
            )
        )

    fun reservationStartTapToClose(placeId: String, placeName: String): AnalyticEvent =
        build(
            Category.Reservation, "reservation_date_and_persons_screen_close_tap", mapOf(
                "merchant_id" to placeId,
                "merchant_name" to placeName
            )
        )

    val RESERVATION_SUCCESS_SCREEN =
        build(Category.Reservation, "reservation_success_screen")

    /**
     * The map-location events below are shared parameterless instances under PlacesMap. Only the
     * event name tells the allowed, not-allowed, error and refresh cases apart.
     */
    val PLACES_MAP_LOCATION_NOT_ALLOW =
        build(Category.PlacesMap, "location_screen_geo_not_allowed")
    val PLACES_MAP_LOCATION_ALLOWED =
        build(Category.PlacesMap, "location_screen_geo_allowed")
    val PLACES_MAP_LOCATION_CLICK_TO_ALLOW =
        build(Category.PlacesMap, "location_screen_geo_not_allowed_location_on")
    val PLACES_MAP_LOCATION_SERVER_ERROR =
        build(Category.PlacesMap, "location_screen_error")
    val PLACES_MAP_LOCATION_REFRESH_SERVER_ERROR =
        build(Category.PlacesMap, "location_screen_error_refresh")
    val PLACES_MAP_CLUSTER =
        build(Category.PlacesMap, "map_screen_pin_cluster")

    // region Экран с фидом
    val FEED_SHOW_NEAR_CAMPAINGS_TAP_EVENT =
        build(Category.Feed, "feed_screen_show_near_campaigns_tap")
    /**
     * The feed-screen events here are shared parameterless instances filed under Feed.
     */
    val FEED_SHOW_ORGANIZATIONS_TAP_EVENT =
        build(Category.Feed, "feed_screen_show_organizations_tap")
    val FEED_ALL_CAMPAIGNS_SCREEN_OPEN =
        build(Category.Feed, "feed_screen_show_near_campaigns")
    val FEED_ALL_CAMPAIGNS_SCROLL_DOWN =
        build(Category.Feed, "feed_screen_show_near_campaigns_scroll")
    val FEED_ALL_PLACES_SCREEN_OPEN =
        build(Category.Feed, "feed_screen_show_organizations")
    val FEED_ALL_PLACES_SCROLL_DOWN =
        build(Category.Feed, "feed_screen_show_organizations_scroll")

    /**
     * organizatonName is sent as "name" and organizationId as "id"; campaignName keeps its own
     * key.
     */
    fun feedAllCampaignsScreenCampaignClicked(
        campaignName: String,
        organizatonName: String,
        organizationId: String
    ) = build(
        Category.Feed,
        "feed_screen_show_near_campaigns_select",
        mapOf(
            "campaign_name" to campaignName,
            "name" to organizatonName,
            "id" to organizationId
        )
    )

    /**
     * Uses the same event name, feed_screen_show_near_campaigns_select, as
     * feedAllCampaignsScreenCampaignClicked. The two differ only in whether "campaign_name" is
     * present.
     */
    fun feedAllOrganizationsScreenOrganizationClicked(organizatonName: String, organizationId: String) = build(
        Category.Feed,
        "feed_screen_show_near_campaigns_select",
        mapOf(
            "name" to organizatonName,
            "id" to organizationId
        )
    )

    fun feedCampaignTap(campaignName: String) =
        build(Category.Feed, "feed_screen_campaign_tap", mapOf("campaign_name" to campaignName))

    /**
     * Filed under MainScreen, not Feed. placeDistance is optional: a null distance drops the key
     * instead of sending zero.
     */
    fun feedNearestPlacesShown(placeCount: Int, locationEnable: Boolean, placeDistance: Float?) = build(
        Category.MainScreen,
        "feed_show_nearest_places",
        mutableMapOf<String, Any>(
            "place_count" to placeCount,
            "location_enable" to locationEnable
        ).apply {
            if (placeDistance != null) put("place_distance", placeDistance)
        }
    )

    fun feedOrganizationTap(organizatonName: String, organizationId: String) = build(
        Category.Feed,
        "feed_screen_organization_tap",
        mapOf(
            "name" to organizatonName,
            "id" to organizationId
        )
    )

    /**
     * The three counts are sent as Ints, one key per parameter.
     */
    fun feedScreenDataObtained(deliveryCount: Int, campaignsCount: Int, nearestOrgsCount: Int) = build(
        Category.Feed,
        "feed_screen_data_obtained",
        mapOf(
            "delivery_count" to deliveryCount,
            "campaigns_count" to campaignsCount,
            "nearest_orgs_count" to nearestOrgsCount
        )
    )

    /**
     * feed_screen and feed_screen_tap, just below, both carry only the location flag.
     */
    fun feedScreenOpenEvent(locationEnable: Boolean) =
        build(Category.Feed, "feed_screen", mapOf("location_enable" to locationEnable))

    fun feedTabTap(locationEnable: Boolean) =
        build(Category.Feed, "feed_screen_tap", mapOf("location_enable" to locationEnable))
    // endregion
    // region Экран с геолокацией
    val GEOCODING_SCREEN_EVENT = build(Category.Feed, "geocoding_screen")
    /**
     * The geocoding events are all parameterless and filed under Feed. Their names extend the
     * common prefix "geocoding_screen".
     */
    val GEOCODING_SCREEN_CURRENT_POSITION =
        build(Category.Feed, "geocoding_screen_current_geo")

    val GEOCODING_SCREEN_POSITION_ON_MAP =
        build(Category.Feed, "geocoding_screen_geo_on_map_tap")
    val GEOCODING_SCREEN_MAP_OPEN =
        build(Category.Feed, "geocoding_screen_geo_on_map_screen")
    val GEOCODING_SCREEN_MAP_DONE =
        build(Category.Feed, "geocoding_screen_geo_on_map_screen_submit")
    val GEOCODING_SCREEN_MAP_CANCEL =
        build(Category.Feed, "geocoding_screen_geo_on_map_screen_cancel")

    /**
     * The quoted strings are the exact event names sent, so editing one starts a new event name on
     * the analytics side.
     */
    val GEOCODING_SCREEN_ADDRESS_INPUT =
        build(Category.Feed, "geocoding_screen_type_adress")
    val GEOCODING_SCREEN_ADDRESS_SELECT =
        build(Category.Feed, "geocoding_screen_adress_select")

    val GEOCODING_SCREEN_CANCEL = build(Category.Feed, "geocoding_screen_cancel")
    // endregion Экран с геолокацией

    val CHEQUE_CODE_TAB_TAP_EVENT =
        build(Category.TalvoVio, "tabbar_screen_promocode_tap")

    /**
     * PROFILE_SCREEN_OPEN is filed under Menu, while most of the profile events below use Profile.
     */
    val PROFILE_SCREEN_OPEN = build(Category.Menu, "menu_screen")
    val PROFILE_EDIT_OPEN = build(Category.Profile, "profile_screen")
    val HISTORY_TAP_EVENT = build(Category.Profile, "history_list_tap")
    val PROFILE_EDIT =
        build(Category.Profile, "profile_screen_edit")
    val PROFILE_CHANGE_AVATAR =
        build(Category.Profile, "profile_screen_change_avatar")
    val PROFILE_CHANGE_AVATAR_SCREEN_OPEN =
        build(Category.Profile, "profile_screen_change_avatar_method")
    val PROFILE_CHANGE_AVATAR_CHANGED =
        build(Category.Profile, "profile_screen_avatar_changed")

    val PAYMENT_VARIANTS_OPEN =
        build(Category.Profile, "menu_transaction_tap")

    val PROFILE_SCREEN_ALL_WALLETS_TAP =
        build(Category.Profile, "profile_screen_all_wallets_tap")

    val PROFILE_SCREEN_ABOUT_APP_TAP =
        build(Category.Profile, "profile_screen_about_app_tap")

    /**
     * History list events are filed under Menu.
     */
    val HISTORY_LIST_OPEN = build(Category.Menu, "history_list_screen")
    val HISTORY_LIST_REFRESH = build(Category.Menu, "history_list_pull_to_refresh")

    val HISTORY_LIST_PAGINATION =
        build(Category.Menu, "history_list_screen_more")

    val PROFILE_WALLETS_OPEN = build(Category.Profile, "wallets_screen")

    val PROFILE_WALLETS_PAGINATION_LOAD =
        build(Category.Profile, "wallets_screen_more")

    /**
     * FEEDBACK_OPEN uses Menu, while the tap that leads to it, FEEDBACK_SCREEN_OPEN_TAP, uses
     * Profile.
     */
    val FEEDBACK_OPEN = build(Category.Menu, "feedback_screen")
    val FEEDBACK_SCREEN_OPEN_TAP =
        build(Category.Profile, "feedback_tap")

    /**
     * Filed under CardLink, whose title is also "CardLink".
     */
    val ABOUT_SECURITY_OPEN =
        build(Category.CardLink, "about_security_choose_screen")

    val FAQ_SCREEN_TAP = build(Category.FAQ, "faq_tap")

    val FAQ_SCREEN_OPEN = build(Category.FAQ, "faq_screen")

    val PROMOCODES_SPASIBO =
        build(Category.PromoCodes, "promo_spasibo")

    val RANKS_SCREEN_ENABLE_PUSH_TAP =
        build(Category.PlaceInfo, "rank_screen_push_enable_tap")

    /**
     * The two NFC events differ only in the suffix of their names; neither carries parameters.
     */
    val NFC_READ_TAG_CHECKIN_TABLE =
        build(Category.NFC, "nfc_read_tag_checkin_table")

    val NFC_READ_TAG_FF = build(Category.NFC, "nfc_read_tag_checkin_ff")

    val RATE_APP = build(Category.Common, "rateapp_rate")
    val RATE_APP_CANCEL = build(Category.Common, "rateapp_cancel")

    /**
     * type is sent as given under "launch_type". AppLaunchType.toString yields lowercase strings
     * such as "restart".
     */
    fun appLaunch(type: String) =
        build(Category.Common, "app_launch", mapOf("launch_type" to type))

    /**
     * pushDelivered and pushOpened send the same "push_type" key; pushDelivered is filed under
     * Push and pushOpened under StampsInfo.
     */
    fun pushDelivered(pushType: String) = build(Category.Push, "push_delivered", mapOf("push_type" to pushType))

    fun pushOpened(pushType: String) = build(Category.StampsInfo, "push_opened", mapOf("push_type" to pushType))

    /**
     * Both permission events are parameterless and filed under Common.
     */
    val PERMISSION_LOCATION_ALLOW = build(
        Category.Common,
        "location_allow"
    )

    val PERMISSION_LOCATION_NOT_ALLOW = build(
        Category.Common,
        "location_not_allow"
    )

    /**
     * Only code is required; every other argument defaults to null and becomes a key only when
     * set. Keys mix snake case (api_code, error_message) and camel case (metricName, userPhone),
     * and these exact strings are what gets sent.
     */
    fun errorOccuredEvent(
        code: Int,
        apiCode: Int? = null,
        errorMessage: String? = null,
        errorDescription: String? = null,
        metricName: String? = null,
        eventType: String? = null,
        userId: String? = null,
        userPhone: String? = null,
        serverRequest: String? = null,
        serverResponse: String? = null
    ) = build(
        Category.Error,
        "error_occured",
        mutableMapOf<String, Any>().apply {
            // code goes in first and unconditionally, so a call with only code still yields a
            // one-entry map such as {code=500}.
            put("code", code)
            if (apiCode != null) put("api_code", apiCode)
            if (errorMessage != null) put("error_message", errorMessage)
            if (errorDescription != null) put("error_description", errorDescription)
            if (metricName != null) put("metricName", metricName)
            if (eventType != null) put("eventType", eventType)
            if (userId != null) put("userId", userId)
            if (userPhone != null) put("userPhone", userPhone)
            if (serverRequest != null) put("serverRequest", serverRequest)
            if (serverResponse != null) put("serverResponse", serverResponse)
        }
        )

    val ONBOARDING_PASSED_CLICKED =
        build(Category.Profile, "onboarding_full_success")

    /**
     * Both filial-list events send id and name under PlaceInfo and differ only in event name.
     */
    fun networkPlacesScreenOpen(id: String, name: String): AnalyticEvent =
        build(
            Category.PlaceInfo, "merchant_screen_filials_list", mapOf(
                "name" to name, "id" to id
            )
        )

    fun networkPlacesOnPlaceClick(id: String, name: String): AnalyticEvent =
        build(
            Category.PlaceInfo, "merchant_screen_filials_list_select", mapOf(
                "name" to name, "id" to id
            )
        )

    //region enum
    enum class AppLaunchType {
        START, RESTART, RESUME;

        // Lowercases with a fixed English locale so the result does not depend on the device's
        // case rules (the Turkish mapping of I, for one). RESUME becomes "resume".
        override fun toString(): String = name.toLowerCase(Locale("en"))
    }

    /**
     * title is the string that reaches analytics, and several titles differ from the constant
     * name. Renaming a constant changes nothing that is sent, while editing a title moves its
     * events to another category.
     */
    enum class Category(val title: String) {
        Common("Common"),
        Error("Error"),
        Referral("Referral"),
        Places("Places"),
        Reservation("Reservation"),
        Feed("Feed"),
        /**
         * TalvoVio is sent as "PromoCode".
         */
        TalvoVio("PromoCode"),
        /**
         * PlaceInfo is sent as "MerchantsInfo", and every PlaceInfo event below reports under that
         * title.
         */
        PlaceInfo("MerchantsInfo"),
        Profile("Profile"),
        PhoneNumber("PhoneNumber"),
        SmsCode("SmsCode"),
        MainScreen("MainScreen"),
        PlacesMap("PlacesMap"),
        /**
         * PlacesList is sent as "MerchantsList".
         */
        PlacesList("MerchantsList"),
        CampaignInfo("CampaignInfo"),
        StampsInfo("StampsInfo"),
        PromoCodes("PromoCodes"),
        /**
         * AllPlacesInfo is sent as "AllMerchantsInfo".
         */
        AllPlacesInfo("AllMerchantsInfo"),
        Menu("Menu"),
        Check("Check"),
        CheckIn("CheckIn"),
        /**
         * LinkCardAfterCheck is sent as "CheckCardLink".
         */
        LinkCardAfterCheck("CheckCardLink"),
        Receipt("Receipt"),
        CardLink("CardLink"),
        /**
         * USER_PERMISSION is sent as "UserPermission".
         */
        USER_PERMISSION("UserPermission"),
        FAQ("FAQ"),
        NFC("NFC"),
        Push("Push"),
        PersonalFeed("PersonalFeed"),
        Favorites("Favorites"),
        Order("Order"),
        Search("Search"),
        Preorder("Preorder"),
    }

    /**
     * title holds the source label. MAIN_SCREEN's "main_screen" is the one used by
     * mainScreenCodeForCashierTap.
     */
    enum class CodeForReceiptAndCashierSource(val title: String) {
        MAIN_SCREEN("main_screen"),
        PROFILE("profile"),
        OTHER("other")
    }

    /**
     * Each constant's value is its label string, whose form can differ from the name; for example,
     * SEARCH_TABLE gives "searchtable".
     */
    enum class PlaceScreenSource(val value: String) {
        FEED_OTHER("feed_other_places"),
        FEED_NEAREST("feed_nearest_places"),
        LIST("list"),
        MAIN("main"),
        CAMPAIGN("campaign"),
        SEARCH_TABLE("searchtable"),
        ACTIVE_SEARCH("activesearch"),
        SEARCH_MAP("searchmap"),
        FAVORITES("favorites"),
        RESERVATION("reservations"),
        OTHER("other")
    }

    /**
     * The constructor parameter is not a property, so the strings given here are never read. Every
     * event that takes this enum sends screen.name, for example "TalvoVioTab" rather than
     * "promocode_tab".
     */
    enum class TalvoVioScreenType(value: String) {
        TalvoVioTab("promocode_tab"),
        ProfileScreen("profile_screen"),
        CheckInPopup("check_in_popup"),
        CheckInScreen("check_in_screen")
    }
    // endregion

    fun placesMapScreenOpenEvent(
        locationOn: Boolean,
        hashedPhone: String
    ): AnalyticEvent =
        build(
            Category.PlacesMap,
            "map_screen",
            mapOf(
                "location_enable" to locationOn,
                "phone" to hashedPhone
            )
        )

    /**
     * searchQuery is sent verbatim, empty string included. is_search_empty comes from the caller
     * and is not computed from the query.
     */
    fun placesSearchResultShown(
        locationOn: Boolean,
        searchEmpty: Boolean,
        searchQuery: String
    ): AnalyticEvent =
        build(
            Category.PlacesMap,
            "map_screen_search_tap_results",
            mapOf(
                "is_location_allowed" to locationOn,
                "is_search_empty" to searchEmpty,
                "search_query" to searchQuery
            )
        )

    fun placeSearchSelected(
        locationOn: Boolean,
        placeName: String,
        placeId: String
    ): AnalyticEvent =
        build(
            Category.PlacesMap,
            "map_screen_search_tap_merchant_submit",
            mapOf(
                "is_location_allowed" to locationOn,
                "name" to placeName,
                "id" to placeId
            )
        )

    /**
     * The search tap and the search screen open event (next) send only the location flag, under
     * "is_location_allowed" rather than the "location_enable" used elsewhere.
     */
    fun placesMapSearchTap(locationOn: Boolean): AnalyticEvent =
        build(
            Category.PlacesMap, "map_screen_search_tap", mapOf(
                "is_location_allowed" to locationOn
            )
        )

    fun placesMapSearchOpen(locationOn: Boolean): AnalyticEvent =
        build(
            Category.PlacesMap, "organization_search_screen", mapOf(
                "is_location_allowed" to locationOn
            )
        )

    /**
     * The location flag picks the event name instead of being sent as a key: true gives
     * location_screen_geo_allowed_merchant_submit, false gives
     * location_screen_geo_not_allowed_merchant_submit.
     */
    fun placesMapPlaceSelected(placeId: String, placeName: String, locationOn: Boolean): AnalyticEvent =
        build(
            Category.PlacesMap,
            when (locationOn) {
                true -> "location_screen_geo_allowed_merchant_submit"
                false -> "location_screen_geo_not_allowed_merchant_submit"
            },
            mapOf(
                "id" to placeId,
                "name" to placeName,
            )
        )

    /**
     * Tags are joined with commas into one string under "main", and an empty list sends "empty".
     * For example, ["bar","cafe"] gives "bar,cafe".
     */
    fun searchFiltersAccepted(locationOn: Boolean, selectedTags: List<String>): AnalyticEvent =
        build(
            Category.PlacesList,
            "search_filter_accept_screen",
            mapOf(
                "location_enable" to locationOn,
                "main" to (selectedTags.takeIf { it.isEmpty() }?.let { "empty" } ?: selectedTags.joinToString(","))
            )
        )

    fun placesAllCampaignsScreenOpen(id: String, name: String): AnalyticEvent =
        build(
            Category.PlaceInfo, "merchant_campaigns_screen", mapOf(
                "name" to name,
                "id" to id
            )
        )

    /**
     * The campaign events on the place screen all send name, id and campaign_id; the where-screen
     * event adds a merchant count.
     */
    fun placeMarketingCampaignScreenOpen(
        name: String,
        id: String,
        campaignId: String
    ): AnalyticEvent =
        build(
            Category.PlaceInfo,
            "defined_campaign_screen",
            mapOf(
                "name" to name,
                "id" to id,
                "campaign_id" to campaignId
            )
        )

    fun placeMarketingCampaignTapWhere(
        name: String,
        id: String,
        campaignId: String
    ): AnalyticEvent =
        build(
            Category.PlaceInfo, "defined_campaign_screen_tap_where", mapOf(
                "name" to name,
                "id" to id,
                "campaign_id" to (campaignId)
            )
        )

    /**
     * restCount is sent as "count_merchants".
     */
    fun placeMarketingCampaignWhereScreenOpen(
        name: String,
        id: String,
        campaignId: String,
        restCount: Int
    ): AnalyticEvent =
        build(
            Category.PlaceInfo, "defined_campaign_screen_where_screen", mapOf(
                "name" to name,
                "id" to id,
                "campaign_id" to (campaignId),
                "count_merchants" to restCount
            )
        )

    fun placeMarketingCampaignWhereScreenOrganizationTap(
        name: String,
        id: String,
        campaignId: String
    ): AnalyticEvent =
        build(
            Category.PlaceInfo, "defined_campaign_screen_merchant_selected", mapOf(
                "name" to name,
                "id" to id,
                "campaign_id" to (campaignId)
            )
        )

    /**
     * The filials, call and site events share the same name and id map and differ only in event
     * name.
     */
    fun placesScreenFilials(name: String, id: String): AnalyticEvent =
        build(
            Category.PlaceInfo, "merchant_screen_filials", mapOf(
                "name" to name,
                "id" to id
            )
        )

    fun placesScreenCall(name: String, id: String): AnalyticEvent =
        build(
            Category.PlaceInfo, "merchant_screen_call", mapOf(
                "name" to name,
                "id" to id
            )
        )

    fun placesScreenSite(name: String, id: String): AnalyticEvent =
        build(
            Category.PlaceInfo, "merchant_screen_visit_site", mapOf(
                "name" to name,
                "id" to id
            )
        )

    fun searchTabTap(locationOn: Boolean): AnalyticEvent =
        build(Category.PlacesList, "search_tap", mapOf("location_enable" to locationOn))

    /**
     * name is optional and added after the required keys. expirationDate is passed as the
     * EvnovelDateTime object itself, not as a string.
     */
    fun placesScreenTapToGift(
        name: String?,
        id: String,
        giftName: String,
        expirationDate: EvnovelDateTime
    ): AnalyticEvent =
        build(
            Category.PlaceInfo, "merchant_screen_gift_item_tap", mutableMapOf<String, Any>(
                "id" to id,
                "gift_name" to giftName,
                "expiration_date" to expirationDate
            ).apply { if (name != null) put("name", name) }
        )

    /**
     * giftName is sent as "stamp_gift_name" here. The two counts are separate Ints, so 3 of 6
     * collected sends 3 and 6.
     */
    fun placesScreenTapToStampik(
        name: String?,
        id: String,
        giftName: String,
        stampCountAcumulated: Int,
        stampCountRequired: Int
    ): AnalyticEvent =
        build(
            Category.PlaceInfo, "merchant_screen_stampik_item_tap", mutableMapOf<String, Any>(
                "id" to id,
                "stamp_gift_name" to giftName,
                "stamp_count_acumulated" to stampCountAcumulated,
                "stamp_count_required" to stampCountRequired
            ).apply { if (name != null) put("name", name) }
        )

    /**
     * organizationId is sent as "place_id", not "id".
     */
    fun placesScreenPreorder(name: String, organizationId: String) =
        build(
            Category.PlaceInfo,
            "merchant_screen_preorder_tapped",
            mapOf(
                "name" to name,
                "place_id" to organizationId
            )
        )

    /**
     * Builds a "rank_screen" event with an optional name. Compare onRankTap, which requires the
     * name and uses "rank_screen_tap".
     */
    fun placesScreenTapToRanks(
        name: String?,
        id: String,
        fire: Boolean,
        isPushNotEnabled: Boolean
    ): AnalyticEvent =
        build(
            Category.PlaceInfo,
            "rank_screen",
            mutableMapOf<String, Any>(
                "id" to id,
                "fire" to fire,
                "isPushNotEnabled" to isPushNotEnabled

            ).apply { if (name != null) put("name", name) }
        )

    /**
     * Every flag is derived from FullOrganization. campaigns is true when its campaign list is
     * non-empty, and each is_*_enabled flag is true when supportedFeatures contains the matching
     * code (RESERVATION, PRE_ORDER or EARLY_CHECK_IN).
     */
    fun placesScreenOpen(
        fullOrganization: FullOrganization
    ): AnalyticEvent =
        build(
            Category.PlaceInfo,
            "merchant_screen",
            mapOf(
                "name" to fullOrganization.organization.name,
                "id" to fullOrganization.organization.id,
                "campaigns" to fullOrganization.marketingCampaignList.isNotEmpty(),
                "is_reservation_enabled" to fullOrganization.organization.supportedFeatures.contains(
                    OrganizationFeatureCode.RESERVATION
                ),
                "is_preorder_enabled" to fullOrganization.organization.supportedFeatures.contains(
                    OrganizationFeatureCode.PRE_ORDER
                ),
                "is_checkin_enabled" to fullOrganization.organization.supportedFeatures.contains(
                    OrganizationFeatureCode.EARLY_CHECK_IN
                )
            )
        )

    fun placesAllCampaignsClick(id: String, name: String, campaignName: String): AnalyticEvent =
        build(
            Category.PlaceInfo,
            "merchant_campaigns_screen_tap",
            mapOf(
                "name" to name,
                "id" to id,
                "campaign_name" to campaignName
            )
        )

    /**
     * The Long id is converted to a string for "list_id", so 42 becomes "42"; placesCount stays an
     * Int.
     */
    fun compilationScreenOpened(
        compilationId: Long,
        compilationName: String,
        placesCount: Int,
    ): AnalyticEvent =
        build(
            Category.PlacesList,
            "defined_list_screen",
            mapOf(
                "list_id" to compilationId.toString(),
                "list_name" to compilationName,
                "rest_count" to placesCount
            )
        )

    /**
     * list_id falls back to the literal "empty" when screenId is null. The place id is read from
     * idAfisha, and the three flags come straight from ShortPlace.
     */
    fun placeScreenOpen(place: ShortPlace, clickSource: String, screenId: String?) =
        build(
            Category.PlaceInfo,
            "place_screen",
            mapOf(
                "name" to place.name,
                "click_source" to clickSource,
                "list_id" to (screenId ?: "empty"),
                "place_id" to place.idAfisha,
                "is_reservation_enabled" to place.isReservationAvailable,
                "is_preorder_enabled" to place.isPreorderAvailable,
                "is_checkin_enabled" to place.isCheckInAvailable
            )
        )


    /**
     * Builds the same category, name and key as supportChannelSelect.
     */
    fun onHelpChannelSelected(helpChannel: String) = build(
        Category.Profile,
        "help_channel_select",
        mapOf("help_src" to helpChannel)
    )

    /**
     * source defaults to "profile". supportChatClick sends the same event name with no parameters
     * at all.
     */
    fun onHelpInProfileTapped(source: String = "profile") = build(
        Category.Profile,
        "help_btn_tap",
        mapOf("tap_src" to source)
    )

    /**
     * restFavourId is put in as the list itself, not joined into a string. count is passed
     * separately and is not checked against the list size.
     */
    fun onFavoritesScreenShow(restFavourId: List<Long>, count: Int) = build(
        Category.Favorites,
        "favorites_screen_show",
        mapOf(
            "rest_favour_id" to restFavourId,
            "rest_favour_count" to count
        )
    )

    /**
     * The add and remove events share their keys: the Long place id and the count, both as given
     * by the caller.
     */
    fun onPlaceAddedToFavorites(id: Long, count: Int) =
        build(
            Category.MainScreen,
            "add_favorites",
            mapOf(
                "place_id" to id,
                "fav_count" to count
            )
        )

    fun onPlaceDeletedFromFavorites(id: Long, count: Int) =
        build(
            Category.MainScreen,
            "remove_favorites",
            mapOf(
                "place_id" to id,
                "fav_count" to count
            )
        )

    // region PROFILE
    fun profileSave(first: Boolean, last: Boolean, email: Boolean, birthday: Boolean) =
        build(
            Category.Profile,
            "profile_screen_save",
            mapOf(
                "first_name" to first,
                "last_name" to last,
                "email" to email,
                "birthday" to birthday,
            )
        )

    /**
     * result is sent as "card_was_binded" and sourceScreen as "source".
     */
    fun tryToBindCard(result: Boolean, sourceScreen: String) =
        build(
            Category.Profile, "try_add_card", mapOf(
                "card_was_binded" to result,
                "source" to sourceScreen
            )
        )

    /**
     * The bind and skip taps reuse the onboarding/to_pay mapping of bindCardOfferOpenEvent.
     */
    fun tapToBindCardEvent(onboarding: Boolean = false) = build(
        Category.LinkCardAfterCheck, "bind_card_offer_screen_bind_tap",
        mapOf(
            "type" to if (onboarding) "onboarding" else "to_pay"
        )
    )

    fun tapToSkipBindingCardEvent(onboarding: Boolean = false) = build(
        Category.LinkCardAfterCheck, "bind_card_offer_screen_skip_tap",
        mapOf(
            "type" to if (onboarding) "onboarding" else "to_pay"
        )
    )

    fun supportChannelSelect(supportChannel: String) = build(
        Category.Profile, "help_channel_select", mapOf(
            "help_src" to supportChannel
        )
    )

    /**
     * No map is passed, so the event's params are null.
     */
    fun supportChatClick() = build(
        Category.Profile, "help_btn_tap"
    )

    /**
     * fire is true only when the wallet has a current rank whose confirmation is non-null. A null
     * rank makes the safe call yield null, which compares as false. balance is sent as whatever
     * type Wallet.balance has.
     */
    fun profileScreenWalletTap(wallet: Wallet, organization: OrganizationInfo) = build(
            Category.Profile,
            "profile_screen_wallet_tap",
            mapOf(
                "id" to organization.id,
                "name" to organization.name,
                "balance" to wallet.balance,
                "fire" to (wallet.currentRank?.confirmation != null)

            )
        )

    /**
     * Returns two events in order: the Profile reservation_success event (the Long id as a string,
     * plus an optional name), then the shared Receipt transaction_success tagged "reservation". A
     * caller that reports only the first drops the transaction event.
     */
    fun successReservation(placeId: Long, placeName: String? = null) =
        listOf(
            build(
                Category.Profile, "reservation_success", mutableMapOf<String, Any>(
                    "place_id" to placeId.toString()
                ).apply { if (placeName != null) put("name", placeName) }
            ),
            successfulTransaction("reservation")
        )

    /**
     * negative picks type "bad" or "good". photos defaults to 0, and the full feedback text is
     * sent as given.
     */
    fun feedbackSendEvent(negative: Boolean, text: String, email: Boolean, photos: Int = 0) =
        build(
            Category.Menu,
            "feedback_screen_send",
            mapOf(
                "type" to if (negative) "bad" else "good",
                "text" to text,
                "email" to email,
                "photos_count" to photos
            )
        )

    fun feedbackEmailChangedEvent(action: String) = build(
        Category.Menu,
        "feedback_screen_change_email",
        mapOf(
            "action" to action
        )
    )

    fun faqButtonClick() = build(
        Category.Profile, "faq_btn_tab"
    )

    fun orderErrorUserNotBound() = build(
        Category.Order, "chekin_order_error_bound"
    )

    /**
     * order_id is optional, but if_empty_order is always present and takes one of three values
     * through toOrderFieldState.
     */
    fun orderUnbind(orderId: String?, empty: Boolean?) = build(
        Category.Order,
        "chekin_order_unbind",
        mutableMapOf<String, Any>().apply {
            if (orderId != null) put("order_id", orderId)
            // A null empty flag still produces the key, with the value "undefined".
            put("if_empty_order", empty.toOrderFieldState())
        }
    )

    /**
     * Maps a nullable Boolean to one of three labels: true gives "filled", false "empty", null
     * "undefined". The three branches cover every value of Boolean?, so no else is needed.
     */
    private fun Boolean?.toOrderFieldState() =
        when (this) {
            true -> "filled"
            false -> "empty"
            null -> "undefined"
        }
    // endregion

    // region check
    fun checkInTapToPayBtnEvent(id: String, name: String, orderId: String, tableCheckinEnabled: Boolean) =
        build(
            Category.CheckIn,
            "checkin_gopay",
            mapOf("id" to id,
                  "name" to name,
                  "order_id" to orderId,
                  "is_table_checkin_enabled" to tableCheckinEnabled
            ))

    /**
     * The org id is an optional key. A null orgId leaves an empty map, not null params.
     */
    fun checkInCloseEnterTableScreen(orgId: String?) =
        build(Category.CheckIn,
              "checkin_table_screen_close",
              mutableMapOf<String, Any>().apply {
                  if (orgId != null) put("org_id", orgId)
              })

    fun checkInWaitingScreenClose(orgId: String?) =
        build(Category.CheckIn,
              "checkin_waiting_screen_close",
              mutableMapOf<String, Any>().apply {
                  if (orgId != null) put("org_id", orgId)
              })

    /**
     * order_id is always the literal "0" here, as in several check-in factories below that take no
     * order id.
     */
    fun checkInEnterTableScreenOpenEvent(id: String, name: String, tableCheckinEnabled: Boolean, fastFoodEnabled: Boolean) =
        build(
            Category.CheckIn,
            "checkin_tablenumberscreen_screenappear",
            mapOf("id" to id,
                  "name" to name,
                  "order_id" to "0",
                  "is_table_checkin_enabled" to tableCheckinEnabled,
                  "is_fast_food_enabled" to fastFoodEnabled
            ))

    fun checkInTableNumberEntered(
        id: String,
        name: String,
        tableCheckinEnabled: Boolean,
        fastFoodEnabled: Boolean
    ) = build(
        Category.CheckIn,
        "checkin_tablenumberscreen_number_activation",
        mapOf("id" to id,
              "name" to name,
              "order_id" to "0",
              "is_table_checkin_enabled" to tableCheckinEnabled,
              "is_fast_food_enabled" to fastFoodEnabled
        ))

    /**
     * tableNumberSource is sent as "checkin_source".
     */
    fun checkInTableSuccessEvent(id: String, name: String, tableCheckinEnabled: Boolean, tableNumberSource: String) =
        build(
            Category.CheckIn,
            "checkin_waiting_screen_enter_table_success",
            mapOf("id" to id,
                  "name" to name,
                  "order_id" to "0",
                  "is_table_checkin_enabled" to tableCheckinEnabled,
                  "checkin_source" to tableNumberSource
            ))

    /**
     * isOrderScreen picks the screen label: true sends "order_screen", false sends
     * "checkin_approved_screen".
     */
    fun checkInSplitTapEvent(organizationId: String, organizationName: String, orderId: String, isOrderScreen: Boolean) =
        build(
            Category.CheckIn,
            "order_orderscreen_splitbutton_tap",
            mapOf("id" to organizationId,
                  "name" to organizationName,
                  "order_id" to orderId,
                  "screen" to if (isOrderScreen) "order_screen" else "checkin_approved_screen"
            ))


    fun splitOrderPayTapEvent(id: String, name: String, orderId: String) =
        build(
            Category.CheckIn,
            "split_orderscreen_paybutton_tap",
            mapOf("id" to id,
                  "name" to name,
                  "order_id" to orderId
            ))

    /**
     * splitSource is sent as its enum name lowercased with the default locale, so a constant FOO
     * would become "foo".
     */
    fun splitOrderSelectionOpenEvent(id: String, name: String, orderId: String, splitSource: SplitSource) =
        build(
            Category.CheckIn,
            "split_orderscreen_screen_appear",
            mapOf("id" to id,
                  "name" to name,
                  "order_id" to orderId,
                  "split_source" to splitSource.name.toLowerCase()
            ))

    /**
     * The split-order alert and my-order events below are filed under Check, while the
     * split-screen taps go under CheckIn. The Category argument decides which title is sent.
     */
    fun splitOrderCloseSplitDialogOpenEvent(organizationId: String, organizationName: String, orderId: String) =
        build(
            Category.Check,
            "split_orderscreen_closesplit_allert",
            mapOf("id" to organizationId,
                  "name" to organizationName,
                  "order_id" to orderId
            ))


    /**
     * close picks the value sent under the key "allert": true sends "close_order", false sends
     * "order_refresh".
     */
    fun splitOrderAlertButtonOkClickedEvent(organizationId: String, organizationName: String, orderId: String, close: Boolean) =
        build(
            Category.Check,
            "split_orderscreen_allert_ok",
            mapOf("id" to organizationId,
                  "name" to organizationName,
                  "order_id" to orderId,
                  "allert" to if (close) "close_order" else "order_refresh"
            ))

    fun splitOrderWasClosedInCashDeskAlertOpenEvent(organizationId: String, organizationName: String, orderId: String) =
        build(
            Category.Check,
            "split_orderscreen_closeorder_allert",
            mapOf("id" to organizationId,
                  "name" to organizationName,
                  "order_id" to orderId
            ))

    fun splitOrderInputTableNumberAgainAlertOpenEvent(organizationId: String, organizationName: String, orderId: String) =
        build(
            Category.Check,
            "split_orderscreen_orderrefresh_allert",
            mapOf("id" to organizationId,
                  "name" to organizationName,
                  "order_id" to orderId
            ))

    fun splitOrderCloseConfirmTapEvent(id: String, name: String, orderId: String) =
        build(
            Category.CheckIn,
            "split_orderscreen_closescreenconfirmbutton_tap",
            mapOf("id" to id,
                  "name" to name,
                  "order_id" to orderId
            ))


    fun splitOrderCloseTapEvent(id: String, name: String, orderId: String) =
        build(
            Category.CheckIn,
            "split_orderscreen_closescreenbutton_tap",
            mapOf("id" to id,
                  "name" to name,
                  "order_id" to orderId
            ))

    fun splitOrderInfoTapEvent(id: String, name: String, orderId: String) =
        build(
            Category.CheckIn,
            "split_orderscreen_infobutton_tap",
            mapOf("id" to id,
                  "name" to name,
                  "order_id" to orderId
            ))

    fun splitOrderInviteFriendClickEvent(id: String, name: String, orderId: String) =
        build(
            Category.CheckIn,
            "split_orderscreen_invite_friend",
            mapOf("id" to id,
                  "name" to name,
                  "order_id" to orderId
            ))

    fun splitOrderYouChoseButtonClickEvent(organizationId: String, organizationName: String, orderId: String) =
        build(
            Category.Check,
            "split_orderscreen_myorder_tap",
            mapOf("id" to organizationId,
                  "name" to organizationName,
                  "order_id" to orderId
            ))

    fun splitOrderExpandedPanelShownEvent(organizationId: String, organizationName: String, orderId: String) =
        build(
            Category.Check,
            "split_orderscreen_myorder_screen",
            mapOf("id" to organizationId,
                  "name" to organizationName,
                  "order_id" to orderId
            ))

    /**
     * A null orderId falls back to "0", so order_id is always present.
     */
    fun checkInApprovedStateEvent(id: String, name: String, tableCheckinEnabled: Boolean, orderId: String?) =
        build(
            Category.CheckIn,
            "checkin_approved_screen",
            mutableMapOf<String, Any>("id" to id,
                  "name" to name,
                  "order_id" to (orderId ?: "0"),
                  "is_table_checkin_enabled" to tableCheckinEnabled
            ))

    fun checkInFastFoodScreenOpenEvent(id: String, name: String, tableCheckinEnabled: Boolean) =
        build(
            Category.CheckIn,
            "fastfood_screen",
            mapOf("id" to id,
                  "name" to name,
                  "order_id" to "0",
                  "is_table_checkin_enabled" to tableCheckinEnabled
            ))

    fun checkInScanTapEvent(id: String, name: String, tableCheckinEnabled: Boolean) =
        build(
            Category.CheckIn,
            "fastfood_screen_scan_tap",
            mapOf("id" to id,
                  "name" to name,
                  "order_id" to "0",
                  "is_table_checkin_enabled" to tableCheckinEnabled
            ))

    /**
     * The Boolean parameter named source is sent as "is_promocode_enabled".
     */
    fun checkInTalvoVioTapEvent(id: String, name: String, tableCheckinEnabled: Boolean, source: Boolean) =
        build(
            Category.CheckIn,
            "checkin_waiting_screen_enter_promocode_tap",
            mapOf("id" to id,
                  "name" to name,
                  "order_id" to "0",
                  "is_table_checkin_enabled" to tableCheckinEnabled,
                  "is_promocode_enabled" to source
            ))

    fun checkInFastFoodTapEvent(id: String, name: String, tableCheckinEnabled: Boolean, fastFoodEnabled: Boolean) =
        build(
            Category.CheckIn,
            "checkin_waiting_screen_fastfood_tap",
            mapOf("id" to id,
                  "name" to name,
                  "order_id" to "0",
                  "is_table_checkin_enabled" to tableCheckinEnabled,
                  "is_fast_food_enabled" to fastFoodEnabled
            ))

    fun checkInOnErrorGoToPayEvent(id: String, name: String, orderId: String) =
        build(
            Category.CheckIn,
            "checkin_gopay_error",
            mapOf("id" to id,
                  "name" to name,
                  "order_id" to orderId
            ))

    fun checkInSwipeToRefreshEvent(id: String, name: String, orderId: String) =
        build(
            Category.CheckIn,
            "checkin_pull_to_refresh",
            mapOf("id" to id,
                  "name" to name,
                  "order_id" to orderId))

    fun checkInOrderShown(id: String, name: String, orderId: String, tableCheckinEnabled: Boolean) =
        build(
            Category.CheckIn,
            "checkin_waiting_screen_enter_table_success_inorder",
            mapOf("id" to id,
                  "name" to name,
                  "order_id" to orderId,
                  "is_table_checkin_enabled" to tableCheckinEnabled)
        )

    /**
     * Reads id and name from OrganizationCheckInInfo. The exit, submit and cancel events all send
     * these two keys.
     */
    fun checkInTapToExitEvent(organization: OrganizationCheckInInfo) =
        build(
            Category.CheckIn,
            "checkin_exit",
            mapOf("id" to organization.id,
                  "name" to organization.name
            ))

    /**
     * isHavingItem is converted to the string "true" or "false", while other flags here are sent
     * as Booleans. order_id is added only when present.
     */
    fun checkInTapToSubmitExitEvent(organization: OrganizationCheckInInfo, orderId: String?, isHavingItem: Boolean) =
        build(
            Category.CheckIn,
            "checkin_exit_submit",
            mutableMapOf<String, Any>("id" to organization.id, "name" to organization.name, "is_have_item" to isHavingItem.toString())
                    .apply { if (orderId != null) put("order_id", orderId) }
        )

    fun checkInTapToCancelExitEvent(organization: OrganizationCheckInInfo) =
        build(
            Category.CheckIn,
            "checkin_exit_cancel",
            mapOf("id" to organization.id,
                  "name" to organization.name
            ))

    /**
     * The Booleans are sent under renamed keys, for example payment as "initial_card" and
     * bonuses_allowed as "evnovel_bonus_allowed". The optional values are added last.
     */
    fun checkOpen(
        orgId: String,
        orderType: String,
        orgName: String,
        payment: Boolean,
        tips: Int?,
        card_enabled: Boolean,
        payment_allowed: Boolean,
        tips_allowed: Boolean,
        bonuses_allowed: Boolean,
        spasibo_allowed: Boolean,
        orderStatus: OrderStatus? = null,
        orderId: String,
    ): AnalyticEvent =
        build(
            Category.Check,
            "order_screen",
            mutableMapOf<String, Any>(
                "order_type" to orderType,
                "name" to orgName,
                "org_id" to orgId,
                "order_id" to orderId,
                "initial_card" to payment,
                "initial_card_attached" to card_enabled,
                "payments_allowed" to payment_allowed,
                "tips_allowed" to tips_allowed,
                "evnovel_bonus_allowed" to bonuses_allowed,
                "spasibo_bonus_allowed" to spasibo_allowed
            ).apply {
                // tips is stored as a string, so 10 is sent as "10". The order status, when given,
                // is put in as the OrderStatus value itself, whereas TalvoVioScreenSuccessEvent
                // sends its name.
                if (tips != null) put("initial_tips", tips.toString())
                if (orderStatus != null) put("status", orderStatus)
            }
        )

    fun checkTipsSelect(
        percent: String,
        orderId: String
    ): AnalyticEvent =
        build(
            Category.Check,
            "order_screen_tips",
            mapOf(
                "percent" to percent,
                "order_id" to orderId
            ))

    /**
     * The when has no else, so it compiles only while it names every OrderSumLabel case, and a new
     * label must be mapped here. Each plain label and its WithImage variant collapse to the same
     * type.
     */
    fun checkPromoInfoClicked(
        organizationName: String,
        organizationId: String,
        orderId: String,
        preOverAllLabel: OrderSumLabel
    ): AnalyticEvent =
        build(
            Category.Check,
            "order_screen_promo_tap",
            mutableMapOf<String, Any>(
                "name" to organizationName,
                "id" to organizationId,
                "order_id" to orderId,
                "type" to when (preOverAllLabel) {
                    OrderSumLabel.TotalWithImage,
                    OrderSumLabel.Total -> "total"
                    OrderSumLabel.TotalDiscountWithImage,
                    OrderSumLabel.TotalDiscount -> "total_discount"
                }
            ))

    fun checkPromoEnabledOpen(organizationName: String, organizationId: String, orderId: String): AnalyticEvent =
        build(
            Category.Check,
            "order_screen_promo_in_order",
            mutableMapOf<String, Any>(
                "name" to organizationName,
                "id" to organizationId,
                "order_id" to orderId
            ))

    /**
     * tips becomes "tips_percent" as a string, so 15 gives "15". manual_tips, when not null, is
     * sent as a Boolean under "tips_amount".
     */
    fun checkButtonClicked(
        name: String,
        id: String,
        bonuses: Boolean,
        card: Boolean,
        tips: Int?,
        manual_tips: Boolean?,
        card_enabled: Boolean,
        orderId: String,
    ): AnalyticEvent =
        build(
            Category.Check,
            "order_screen_pay",
            mutableMapOf<String, Any>(
                "name" to name,
                "id" to id,
                "order_id" to orderId,
                "bonus" to bonuses,
                "card" to card,
                "card_attached" to card_enabled
                ).apply {
                    if (tips != null) put("tips_percent", tips.toString())
                    if (manual_tips != null) put("tips_amount", manual_tips)
                }
        )

    fun checkPromoDisabledOpen(organizationName: String, organizationId: String, orderId: String): AnalyticEvent =
        build(
            Category.Check,
            "order_screen_no_promo",
            mutableMapOf<String, Any>(
                "name" to organizationName,
                "id" to organizationId,
                "order_id" to orderId
            ))

    /**
     * Enable and disable differ only in the action string handed to checkBonuses.
     */
    fun checkBonusesEnabled(
        organizationName: String,
        organizationId: String,
        type: PaymentTypeCode?,
        orderId: String
    ): AnalyticEvent =
        checkBonuses("order_screen_bonus_enable", organizationName, organizationId, type, orderId)

    fun checkBonusesDisabled(
        organizationName: String,
        organizationId: String,
        type: PaymentTypeCode?,
        orderId: String
    ): AnalyticEvent =
        checkBonuses("order_screen_bonus_disable", organizationName, organizationId, type, orderId)

    /**
     * Only the two bonus codes add "bonus_type" ("evnovel" or "spasibo"). A null type or any other
     * PaymentTypeCode adds nothing, which the else branch permits.
     */
    private fun checkBonuses(
        action: String,
        name: String,
        id: String,
        type: PaymentTypeCode?,
        orderId: String
    ): AnalyticEvent =
        build(
            Category.Check,
            action,
            mutableMapOf<String, Any>(
                "name" to name,
                "id" to id,
                "order_id" to orderId
            ).apply {
                when (type) {
                    PaymentTypeCode.EVNOVEL_BONUS -> put("bonus_type", "evnovel")
                    PaymentTypeCode.SPASIBO_BONUS -> put("bonus_type", "spasibo")
                    else -> Unit
                }
            }
        )

    /**
     * The card and cash-choice events share the name, id and order_id map; disabling the card is
     * reported as "order_screen_cash_choice".
     */
    fun checkCardEnabled(
        name: String,
        id: String,
        orderId: String
    ): AnalyticEvent =
        build(
            Category.Check,
            "order_screen_card_enable",
            mapOf("name" to name, "id" to id, "order_id" to orderId)
        )

    fun checkCardDisabled(name: String, id: String, orderId: String): AnalyticEvent =
        build(
            Category.Check,
            "order_screen_cash_choice",
            mapOf("name" to name, "id" to id, "order_id" to orderId)
        )

    fun checkCardAttached(name: String, id: String, orderId: String): AnalyticEvent =
        build(
            Category.Check,
            "order_screen_card_attach",
            mapOf("name" to name, "id" to id, "order_id" to orderId)
        )


    fun checkGPayEnabled(name: String, id: String, orderId: String): AnalyticEvent =
        build(
            Category.Check,
            "order_screen_gpay_choice",
            mapOf("name" to name, "id" to id, "order_id" to orderId)
        )

    /**
     * The parameter ordId is the organization id, sent as "org_id"; order_id is optional.
     */
    fun checkClosePreorderBillScreen(ordId: String, orderId: String?): AnalyticEvent =
        build(
            Category.Check,
            "preorder_bill_screen_close",
            mutableMapOf<String, Any>(
                "org_id" to ordId
                )
                .apply {
                    if (orderId != null) put("order_id", orderId)
                }
        )

    /**
     * Filed under Preorder, unlike checkClosePreorderBillScreen, which uses Check.
     */
    fun preorderCloseScreen(ordId: String): AnalyticEvent =
        build(Category.Preorder, "preorder_screen_close", mapOf("org_id" to ordId))

    /**
     * The cash-validation events are all filed under Check and always include order_id.
     */
    fun cashValidationAttachCard(orderId: String): AnalyticEvent =
        build(
            Category.Check,
            "cash_validation_link_card_tap",
            mutableMapOf<String, Any>("order_id" to orderId)
        )

    /**
     * codeToValidate is sent verbatim as "code_to_validate".
     */
    fun cashValidationCodeEntered(orderId: String, codeToValidate: String): AnalyticEvent =
        build(
            Category.Check,
            "cash_validation_code_entered",
            mutableMapOf<String, Any>(
                "order_id" to orderId,
                "code_to_validate" to codeToValidate
            )
        )

    fun cashValidationError(
        orderId: String,
        codeToValidate: String,
        errorCode: Int?,
        errorMessage: String
    ): AnalyticEvent =
        build(
            Category.Check,
            "cash_validation_error",
            mutableMapOf<String, Any>(
                "order_id" to orderId,
                "code_to_validate" to codeToValidate,
                "error_message" to errorMessage
            ).apply {
                // The optional error code is converted to a string, so 404 is sent as "404"; null
                // leaves the key out.
                if (errorCode != null) put("error_code", errorCode.toString())
            }
        )

    fun cashValidationScreenOpened(orderId: String, hasCard: Boolean): AnalyticEvent =
        build(
            Category.Check,
            "cash_validation_screen_open",
            mutableMapOf<String, Any>(
                "order_id" to orderId,
                "has_card" to hasCard
            )
        )

    fun cashValidationSkipped(orderId: String): AnalyticEvent =
        build(
            Category.Check,
            "cash_validation_pay_without_bonuses_tap",
            mutableMapOf<String, Any>("order_id" to orderId)
        )

    /**
     * The three notification-prompt events differ only in the action string passed to
     * enableNotificationsEvent.
     */
    fun enableNotificationsScreenOpen(organizationName: String, organizationId: String, orderId: String): AnalyticEvent =
        enableNotificationsEvent("notice_on_screen", organizationName, organizationId, orderId)

    fun enableNotificationsClicked(organizationName: String, organizationId: String, orderId: String): AnalyticEvent =
        enableNotificationsEvent("notice_on_screen_submit", organizationName, organizationId, orderId)

    fun enableNotificationsCancel(organizationName: String, organizationId: String, orderId: String): AnalyticEvent =
        enableNotificationsEvent("notice_on_screen_cancel", organizationName, organizationId, orderId)

    /**
     * Files under Check and sends the organization as "name" and "id" alongside order_id.
     */
    private fun enableNotificationsEvent(
        action: String,
        name: String,
        id: String,
        orderId: String
    ): AnalyticEvent =
        build(
            Category.Check,
            action,
            mapOf("name" to name, "id" to id, "order_id" to orderId)
        )

    /**
     * dialogFrom is sent under the key "order". The four email-popup events share this key set,
     * and the save event also adds the email itself.
     */
    fun checkInAddEmailDialogOpen(placeId: String, name: String, orderId: String, dialogFrom: String): AnalyticEvent =
        build(Category.CheckIn,
              "checkin_popup_email_request",
              mapOf(
                  "place_id" to placeId,
                  "name" to name,
                  "order_id" to orderId,
                  "order" to dialogFrom
              )
        )


    fun checkInAddEmailDialogSave(
        placeId: String,
        name: String,
        orderId: String,
        email: String,
        dialogFrom: String
    ): AnalyticEvent =
        build(Category.CheckIn,
              "checkin_popup_send_email",
              mapOf(
                  "place_id" to placeId,
                  "name" to name,
                  "order_id" to orderId,
                  "email" to email,
                  "order" to dialogFrom
              )
        )


    fun checkInAddEmailDialogSkip(placeId: String, name: String, orderId: String, dialogFrom: String): AnalyticEvent =
        build(Category.CheckIn,
              "checkin_popup_skip_email",
              mapOf(
                  "place_id" to placeId,
                  "name" to name,
                  "order_id" to orderId,
                  "order" to dialogFrom
              )
        )


    fun checkInAddEmailDialogCancel(placeId: String, name: String, orderId: String, dialogFrom: String): AnalyticEvent =
        build(Category.CheckIn,
              "checkin_popup_cancel_email",
              mapOf(
                  "place_id" to placeId,
                  "name" to name,
                  "order_id" to orderId,
                  "order" to dialogFrom
              )
        )

    /**
     * Shared second event for the factories that return lists. event names the flow that
     * succeeded: "tips", "preorder" or "reservation".
     */
    private fun successfulTransaction(event: String) =
        build(Category.Receipt, "transaction_success", mapOf("event" to event))

    /**
     * Returns the tips_paid_tap event first and the transaction_success "tips" event second.
     * suborderId defaults to null but sits before required parameters, so callers that skip it
     * must use named arguments.
     */
    fun checkTipsPaymentSuccess(
        orderId: String,
        suborderId: String? = null,
        paymentType: String,
        placeId: String,
        name: String
    ): List<AnalyticEvent> =
        listOf(
            build(
                Category.Check,
                "tips_paid_tap",
                mutableMapOf<String, Any>(
                "name" to name,
                "payment_type" to paymentType,
                "place_id" to placeId,
                "order_id" to orderId,
            ).apply {
                if (suborderId != null) put("suborder_id", suborderId)
            }),
            successfulTransaction("tips")
        )

    /**
     * name and id are added together or not at all, depending on whether organizationInfo is null.
     * code, message and order_id are always present.
     */
    fun checkPaymentError(
        code: Int,
        message: String,
        organizationInfo: OrganizationInfo?,
        orderId: String
    ): AnalyticEvent =
        build(
            Category.Check, "order_screen_error", mutableMapOf<String, Any>(
                "code" to code,
                "message" to message,
                "order_id" to orderId
            )
                .apply {
                    if (organizationInfo != null) {
                        put("name", organizationInfo.name)
                        put("id", organizationInfo.id)
                    }
                }
        )

    /**
     * change_city_tap and change_city_screen_show carry the same two city strings.
     */
    fun changeCityClicked(currentCity: String, offeredCity: String) = build(
        Category.Profile, "change_city_tap", mapOf(
            "current_city" to currentCity,
            "offered_city" to offeredCity
        )
    )

    fun changeCityScreenShown(currentCity: String, offeredCity: String) = build(
        Category.Profile, "change_city_screen_show", mapOf(
            "current_city" to currentCity,
            "offered_city" to offeredCity
        )
    )

    /**
     * The number is turned into a string by the template, so 2 becomes "2".
     */
    fun closeOnboardingClicked(number: Int) = build(
        Category.Profile, "onboarding_tap_close", mapOf(
            "screen" to "$number"
        )
    )

    /**
     * type comes from getTypeFromOrderInfo, and is_closed is read from the order info.
     */
    fun historyDetailsOrderScreenOpen(
        orderInfo: OrderHistoryInfo,
        organizationId: String,
        organizationName: String
    ): AnalyticEvent =
        Events.build(
            Category.Menu, "history_details_order_screen", mapOf(
                "is_closed" to orderInfo.isClosed,
                "type" to getTypeFromOrderInfo(orderInfo),
                "name" to organizationName,
                "id" to organizationId,
            )
        )

    fun historyDetailsOrderScreenPhoneCallTap(organizationId: String, organizationName: String): AnalyticEvent =
        Events.build(
            Category.Menu, "history_orderdetailscreen_callbutton_tap", mapOf(
                "name" to organizationName,
                "id" to organizationId,
            )
        )

    /**
     * An order type of Unknown or null counts as "regular". The when names every case plus null,
     * so a new OrderHistoryType value must be mapped here before this compiles.
     */
    private fun getTypeFromOrderInfo(info: OrderHistoryInfo) = when (info.orderType) {
        OrderHistoryType.MobileDelivery -> "delivery"
        OrderHistoryType.Preorder -> "preorder"
        OrderHistoryType.Unknown, null -> "regular"
    }


    /**
     * Both counts default to 0, so a call passing only placeDistance sends zeros for them.
     * placeDistance is required but nullable, and null omits nearest_place_distance.
     */
    fun searchResultsShown(restCountMap: Int = 0, restCountList: Int = 0, placeDistance: Int?): AnalyticEvent =
        build(
            Category.Search,
            "search_results",
            mutableMapOf<String, Any>(
                "rest_count_map" to restCountMap,
                "rest_count_list" to restCountList
            )
                .apply {
                    if (placeDistance != null) put("nearest_place_distance", placeDistance)
                }
        )

    fun searchResultsListHide(restEndSearchPositionGuid: Long, restEndPositionNumber: Int): AnalyticEvent =
        build(
            Category.Search,
            "filter_result_list_hide",
            mapOf(
                "rest_end_search_position_guid" to restEndSearchPositionGuid,
                "rest_end_position_number" to restEndPositionNumber
            )
        )

    /**
     * title supplies the "direction" value. This enum has the same titles as
     * PersonalFeedScrollDirection and FeedListScrollDirection but is a separate type.
     */
    enum class SearchResultsScrollDirection(val title: String) {
        ASCENDING("ascending"),
        DESCENDING("descending"),
    }

    fun searchResultsListScroll(
        direction: SearchResultsScrollDirection,
        restStartPositionGuid: Long,
        restStartPositionNumber: Int
    ): AnalyticEvent =
        build(
            Category.Search,
            "filter_result_list_scroll",
            mapOf(
                "direction" to direction.title,
                "rest_start_position_guid" to restStartPositionGuid,
                "rest_start_position_number" to restStartPositionNumber
            )
        )

    /**
     * The order status is sent as its enum name string.
     */
    fun TalvoVioScreenSuccessEvent(
        orderId: String,
        placeId: String,
        placeName: String,
        orderStatus: OrderStatus,
    ) = build(Category.TalvoVio, "promocode_screen_success", mapOf(
        "order_id" to orderId,
        "place_id" to placeId,
        "name" to placeName,
        "order_status" to orderStatus.name
    ))

    fun talvoVioOpenEvent(screen: TalvoVioScreenType): AnalyticEvent =
        build(Category.TalvoVio,
              "promocode_screen",
              mapOf("screen" to screen.name))

    /**
     * code is sent as entered, together with whether it was typed by hand.
     */
    fun talvoVioActivateEvent(code: String, manual: Boolean, screen: TalvoVioScreenType): AnalyticEvent =
        build(Category.TalvoVio,
              "promocode_screen_activate",
              mapOf(
                  "code" to code,
                  "is_manually_entered" to manual,
                  "screen" to screen.name
              ))

    /**
     * The code parameter is sent as "error_code", not "code".
     */
    fun talvoVioActivateErrorEvent(code: String, message: String, screen: TalvoVioScreenType): AnalyticEvent =
        build(Category.TalvoVio,
              "promocode_screen_error",
              mapOf(
                  "error_code" to code,
                  "message" to message,
                  "screen" to screen.name
              ))

    /**
     * stampsCount and presentsCount default to 0 and are sent as "shtampiki_count" and
     * "gifts_count".
     */
    fun receiptOpenEvent(
        name: String,
        placeId: String,
        orderId: String,
        paymentTypes: String,
        pushEnabled: Boolean,
        stampsCount: Int = 0,
        presentsCount: Int = 0
    ): AnalyticEvent =
        build(Category.Receipt, "receipt_screen",
              mutableMapOf<String, Any>(
                  "name" to name,
                  "place_id" to placeId,
                  "order_id" to orderId,
                  "payment_types" to paymentTypes,
                  "push_enabled" to pushEnabled,
                  "shtampiki_count" to stampsCount,
                  "gifts_count" to presentsCount
              ))


    /**
     * Returns the receipt_screen_preorder event followed by transaction_success tagged "preorder".
     */
    fun receiptPreorderOpenEvent(
        name: String,
        placeId: String,
        orderId: String,
        paymentTypes: String,
    ): List<AnalyticEvent> =
        listOf(
            build(Category.Receipt, "receipt_screen_preorder",
                  mutableMapOf<String, Any>(
                      "name" to name,
                      "place_id" to placeId,
                      "order_id" to orderId,
                      "payment_types" to paymentTypes
                  )),
            successfulTransaction("preorder")
        )

    fun receiptShowMoreTapped(orderId: String): AnalyticEvent =
        build(Category.Receipt,
              "receipt_screen_show_more_tap",
              mapOf("order_id" to orderId))

    /**
     * hasComment is sent as "text_present"; like is a Boolean.
     */
    fun receiptSubmit(name: String, id: String, orderId: String, like: Boolean, hasComment: Boolean): AnalyticEvent =
        build(Category.Receipt,
              "receipt_screen_submit",
              mapOf(
                  "name" to name,
                  "id" to id,
                  "order_id" to orderId,
                  "like" to like,
                  "text_present" to hasComment,
              ))

    fun receiptTapToStampEvent(name: String, id: String, orderId: String): AnalyticEvent =
        build(Category.Receipt,
              "receipt_screen_stamps_item_tap",
              mapOf(
                  "name" to name,
                  "id" to id,
                  "order_id" to orderId,
              ))

    fun receiptTapToPresentEvent(name: String, id: String, orderId: String): AnalyticEvent =
        build(Category.Receipt,
              "receipt_screen_presents_item_tap",
              mapOf(
                  "name" to name,
                  "id" to id,
                  "order_id" to orderId,
              ))

    fun receiptTapToCancelEvent(name: String, id: String, orderId: String): AnalyticEvent =
        build(Category.Receipt,
              "receipt_screen_cancel",
              mapOf(
                  "name" to name,
                  "id" to id,
                  "order_id" to orderId,
              ))


    /**
     * The event name comes straight from the caller and is filed under Preorder. props are copied
     * into a new map, so null props give an empty map rather than null params.
     */
    fun webAnalyticEvent(name: String, props: Map<String, String>?) =
        build(Category.Preorder, name, mutableMapOf<String, Any>().apply {
            if (props != null) putAll(props)
        })

    /**
     * Starts from the referral base map and adds is_invitation_allow, which is always present even
     * when the org fields are absent.
     */
    fun invalidCampaignClosed(orgId: String?, orgName: String?, type: String?, inviteFiendsAllow: Boolean) =
        build(
            Category.Referral,
            "invite_friend_promo_invalid_close",
            getReferralAdditionalParams(orgId, orgName, type)
                .apply {
                    put("is_invitation_allow", inviteFiendsAllow)
                }
        )

    /**
     * The referral events below reuse getReferralAdditionalParams unchanged and differ only in
     * event name.
     */
    fun invalidCampaignInviteFriendsClicked(orgId: String?, orgName: String?, type: String?) =
        build(
            Category.Referral,
            "invite_friend_promo_invalid_invite_tap",
            getReferralAdditionalParams(orgId, orgName, type)
        )

    fun invalidCampaignScreen(orgId: String?, orgName: String?, type: String?, inviteFiendsAllow: Boolean) =
        build(
            Category.Referral,
            "invite_friend_promo_invalid",
            getReferralAdditionalParams(orgId, orgName, type)
                .apply {
                    put("is_invitation_allow", inviteFiendsAllow)
                }
        )

    fun invalidLinkScreen(orgId: String?, orgName: String?, type: String?) =
        build(
            Category.Referral,
            "invite_friend_link_invalid",
            getReferralAdditionalParams(orgId, orgName, type)
        )

    fun inviteFriendsExit(orgId: String?, orgName: String?, type: String?) =
        build(
            Category.Referral,
            "invite_friend_screen_close",
            getReferralAdditionalParams(orgId, orgName, type)
        )

    fun inviteFriendsSecondScreen(orgId: String?, orgName: String?, type: String?) =
        build(
            Category.Referral,
            "invite_friend_screen_2",
            getReferralAdditionalParams(orgId, orgName, type)
        )

    fun inviteFriendsShown(orgId: String?, orgName: String?, type: String?) =
        build(
            Category.Referral,
            "invite_friend_screen",
            getReferralAdditionalParams(orgId, orgName, type)
        )

    fun inviteFromFriendScreen(orgId: String?, orgName: String?, type: String?) =
        build(
            Category.Referral,
            "invite_friend_promo_screen",
            getReferralAdditionalParams(orgId, orgName, type)
        )

    fun inviteFriendsCloseClick(orgId: String?, orgName: String?, type: String?) =
        build(
            Category.Referral,
            "invite_friend_screen_2_close",
            getReferralAdditionalParams(orgId, orgName, type)
        )

    fun inviteFriendsClicked(orgId: String?, orgName: String?, type: String?) =
        build(
            Category.Referral,
            "invite_friend_invite_tap",
            getReferralAdditionalParams(orgId, orgName, type)
        )


    fun inviteMoreFriendsClicked(orgId: String?, orgName: String?, type: String?) =
        build(
            Category.Referral,
            "invite_friend_invite_tap_2",
            getReferralAdditionalParams(orgId, orgName, type)
        )

    fun moreInfoClicked(orgId: String?, orgName: String?, type: String?) =
        build(
            Category.Referral,
            "invite_friend_info_tap",
            getReferralAdditionalParams(orgId, orgName, type)
        )

    /**
     * messengersAllow is a String here and is sent as given.
     */
    fun appChooserOpen(orgId: String?, orgName: String?, type: String?, messengersAllow: String) =
        build(
            Category.Referral,
            "invite_friend_messengers_screen",
            getReferralAdditionalParams(orgId, orgName, type).apply {
                put("messengers_allow", messengersAllow)
            }
        )

    /**
     * Adds both messenger strings after the org fields.
     */
    fun appSelectedToShare(orgId: String?, orgName: String?, type: String?, messengersAllow: String, messengerSelected: String) =
        build(
            Category.Referral,
            "invite_friend_messenger_tap",
            getReferralAdditionalParams(orgId, orgName, type).apply {
                put("messengers_allow", messengersAllow)
                put("messenger_selected", messengerSelected)
            }
        )

    fun campaignEndedScreen(orgId: String?, orgName: String?, type: String?) =
        build(
            Category.Referral,
            "invite_friend_promo_closed",
            getReferralAdditionalParams(orgId, orgName, type)
        )

    fun placesWithCampaignClicked(orgId: String?, orgName: String?, type: String?) =
        build(
            Category.Referral,
            "invite_friend_promo_tap_info",
            getReferralAdditionalParams(orgId, orgName, type)
        )

    fun linkGenerationFailed(orgId: String?, orgName: String?, type: String?) =
        build(
            Category.Referral,
            "invite_friend_link_error",
            getReferralAdditionalParams(orgId, orgName, type)
        )

    fun placesMapScreenTapToPin(name: String, id: String) = build(
        Category.PlaceInfo,
        "map_screen_pin_org",
        mapOf("name" to name, "id" to id)
    )

    /**
     * Reads name and id from OrganizationInfo and the campaign name from MarketingCampaign.
     */
    fun placeInfoScreenCampaignTap(organizationInfo: OrganizationInfo, marketingCampaign: MarketingCampaign) = build(
        Category.PlaceInfo,
        "merchant_screen_campaign_tap",
        mapOf("name" to organizationInfo.name, "id" to organizationInfo.id, "campaign_name" to marketingCampaign.name)
    )

    /**
     * The place-info taps below send only the organization's name and id.
     */
    fun placeInfoScreenDetailsTap(organizationInfo: OrganizationInfo) = build(
        Category.PlaceInfo,
        "merchant_screen_other_details_tap",
        mapOf("name" to organizationInfo.name, "id" to organizationInfo.id)
    )

    fun placeInfoScreenShowTheWayTap(organizationInfo: OrganizationInfo) = build(
        Category.PlaceInfo,
        "merchant_screen_show_the_way_tap",
        mapOf("name" to organizationInfo.name, "id" to organizationInfo.id)
    )

    fun placeInfoScreenMyOrderTap(organizationInfo: OrganizationInfo) = build(
        Category.PlaceInfo,
        "merchant_screen_myorder_tapped",
        mapOf("name" to organizationInfo.name, "id" to organizationInfo.id)
    )

    fun placeInfoScreenAllCampaignsTap(organizationInfo: OrganizationInfo) = build(
        Category.PlaceInfo,
        "merchant_screen_all_campaigns_tap",
        mapOf("name" to organizationInfo.name, "id" to organizationInfo.id)
    )

    fun placeInfoScreenPhotoItemTap(organizationInfo: OrganizationInfo) = build(
        Category.PlaceInfo,
        "merchant_screen_photo_item_tap",
        mapOf("name" to organizationInfo.name, "id" to organizationInfo.id)
    )

    /**
     * count and startPosition are sent as Ints; the swipe event uses the same count with
     * "new_position".
     */
    fun placeInfoPhotoPreviewScreenOpen(count: Int, startPosition: Int) = build(
        Category.PlaceInfo,
        "photo_preview_screen_open",
        mapOf("count" to count, "start_position" to startPosition)
    )

    fun placeInfoPhotoPreviewScreenItemSwiped(count: Int, newPosition: Int) = build(
        Category.PlaceInfo,
        "photo_preview_screen_item_swiped",
        mapOf("count" to count, "new_position" to newPosition)
    )

    /**
     * Both permission flags go under the USER_PERMISSION category, sent as "UserPermission".
     */
    fun notificationSettings(enableNotifications: Boolean, enableLocation: Boolean) = build(
        Category.USER_PERMISSION,
        "user_permission",
        mapOf("is_notifications_enable" to enableNotifications, "is_location_service_enable" to enableLocation)
    )

    /**
     * The popup check-in events share the name and id pair; only the open event adds
     * is_other_locations_allow.
     */
    fun popupCheckInCloseTap(id: String, name: String) = build(
        Category.CheckIn,
        "location_preliminarylocation_close",
        mapOf("id" to id, "name" to name)
    )

    fun popupCheckInCurrentOrganizationAcceptTap(id: String, name: String) = build(
        Category.CheckIn,
        "location_preliminarylocation_submit",
        mapOf("id" to id, "name" to name)
    )

    fun popupCheckInOpen(id: String, name: String, moreOrganizations: Boolean) = build(
        Category.CheckIn,
        "location_preliminarylocation_screen",
        mapOf("id" to id, "name" to name, "is_other_locations_allow" to moreOrganizations)
    )

    fun popupCheckInOrganizationFromListTap(id: String, name: String) = build(
        Category.CheckIn,
        "location_preliminarylocation_othermerchant_submit",
        mapOf("id" to id, "name" to name)
    )

    /**
     * direction is sent as its title; the other five values pass through under feed_* keys.
     */
    fun campaignsScreenFeedScroll(
        direction: FeedListScrollDirection,
        feedStartPositionId: String,
        feedStartPositionName: String,
        feedStartPositionNumber: Int,
        feedScrollingTime: Int,
        feedScrollingCountItem: Int
    ): AnalyticEvent = build(
        Category.CampaignInfo,
        "campaigns_screen_feed_scroll",
        mapOf(
            "direction" to direction.title,
            "feed_start_position_id" to feedStartPositionId,
            "feed_start_position_name" to feedStartPositionName,
            "feed_start_position_number" to feedStartPositionNumber,
            "feed_scrolling_time" to feedScrollingTime,
            "feed_scrolling_count_item" to feedScrollingCountItem
        )
    )

    enum class FeedListScrollDirection(val title: String) {
        ASCENDING("ascending"),
        DESCENDING("descending"),
    }
    // endregion

    //region stamps
    fun stampsCampaignOpened(
        campaignName: String,
        campaignId: String,
        clickSource: String,
        placeName: String,
        placeId: String
    ) = getBaseCampaign("campaigns_stamps_screen", placeName, campaignName, clickSource, placeId, campaignId)

    /**
     * The stamps events send merchant fields as "merchant_name" and "merchant_id".
     */
    fun stampsTapToWhereAvailableEvent(merchantName: String, merchantId: String) =
        build(
            Category.StampsInfo,
            "stamps_screen_where_available_tap",
            mapOf("merchant_name" to merchantName, "merchant_id" to merchantId)
        )

    /**
     * giftCountExpire is sent as "gift_count_expired". The name/id pair and the merchant pair are
     * both sent, as separate keys.
     */
    fun stampsScreenOpened(
        name: String,
        id: String,
        stampStepsAmount: Int,
        userStampsCount: Int,
        giftCountActive: Int,
        giftCountExpire: Int,
        giftCountReceived: Int,
        merchantName: String,
        merchantId: String
    ) =
        build(
            Category.StampsInfo,
            "stamps_screen",
            mapOf(
                "name" to name,
                "id" to id,
                "stamp_steps_amount" to stampStepsAmount,
                "user_stamps_count" to userStampsCount,
                "gift_count_active" to giftCountActive,
                "gift_count_expired" to giftCountExpire,
                "gift_count_received" to giftCountReceived,
                "merchant_name" to merchantName,
                "merchant_id" to merchantId
            )
        )

    /**
     * The status is sent by its enum name. The expiration date is passed as the EvnovelDateTime
     * object itself.
     */
    fun stampsGiftScreenOpened(
        status: GiftStatus,
        giftName: String,
        expirationDate: EvnovelDateTime,
        merchantName: String,
        merchantId: String
    ) =
        build(
            Category.StampsInfo,
            "stamps_gift_screen",
            mapOf(
                "status" to status.name,
                "gift_name" to giftName,
                "expiration_date" to expirationDate,
                "merchant_name" to merchantName,
                "merchant_id" to merchantId
            )
        )

    /**
     * stampDiffCount is sent as an Int. stampsStampikScreenOpened uses the same key but sends
     * "stamp_name" instead of "gift_name".
     */
    fun stampsStampikTapped(
        stampDiffCount: Int,
        giftName: String,
        merchantName: String,
        merchantId: String
    ) =
        build(
            Category.StampsInfo,
            "stamps_screen_stampik_item_tap",
            mapOf(
                "stamp_diff_count" to stampDiffCount,
                "gift_name" to giftName,
                "merchant_name" to merchantName,
                "merchant_id" to merchantId
            )
        )

    fun stampsStampikScreenOpened(
        stampDiffCount: Int,
        stampName: String,
        merchantName: String,
        merchantId: String
    ) =
        build(
            Category.StampsInfo,
            "stamps_stampik_screen",
            mapOf(
                "stamp_diff_count" to stampDiffCount,
                "stamp_name" to stampName,
                "merchant_name" to merchantName,
                "merchant_id" to merchantId
            )
        )

    //endregion
}
